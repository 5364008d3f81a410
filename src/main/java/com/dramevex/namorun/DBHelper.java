/*
 * Gives the game a prebuilt SQLite database of per-state scores and lock flags. The constructor
 * checks for the file in the app's database folder. If it exists, the file is opened read-write
 * into myDataBase. If not, SQLiteOpenHelper creates the file and the bundled asset of the same
 * name is copied over it. The read methods map rows of StatewiseScore to State beans, and each
 * update writes one column of the row with the given id. onCreate and onUpgrade are empty because
 * the schema comes only from the copied file.
 */
package com.dramevex.namorun;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dramevex.namorun.beans.State;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper{
    // The app's database folder, taken from the context in the constructor.
    private String DB_PATH;
    private static String DB_NAME = "NamoRunDB.db";
    
    private static final String STATE_ID = "_id";
    private static final String STATE_NAME = "statename";
    private static final String STATE_SCORE = "score";
    private static final String STATE_LOCKED = "islevellocked";
    
    private static final String TABLE_NAME = "StatewiseScore";
    
    public SQLiteDatabase myDataBase; 
    private Context mycontext; 

    public DBHelper(Context context) throws IOException, SQLException {         
          super(context, DB_NAME, null, 1);
            this.mycontext = context;
            DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
            boolean dbexist = checkdatabase();
            if (dbexist) {
                opendatabase();
            } else {
                System.out.println("Database doesn't exist");
                // After this fresh copy myDataBase is still null. Of the methods below, only
                // fetchAllStates opens it on demand.
                createdatabase();
            }
    }

    public void createdatabase() throws IOException {
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            // Opening through the helper creates the database folder and an empty file, which
            // gives the FileOutputStream below a place to write. The copy then overwrites that
            // file.
            this.getReadableDatabase();
            try {
                copydatabase();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy is rethrown as an unchecked Error, which aborts the constructor.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    private void copydatabase() throws IOException {
        // Open your local db as the input stream
        InputStream myinput = mycontext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;
        // Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        
        // Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    public void opendatabase() throws SQLException {
        // Open the database
        String mypath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mypath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void close() {
        // Closes the directly opened handle as well as any handle the parent helper holds.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // database created by copying pre-created database
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<State> fetchAllStates() {
        ArrayList<State> stateList = null;
        
        try {
            if(myDataBase == null) {
                opendatabase();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
                
        // Rows are read in query order. An empty table gives null rather than an empty list, and
        // so does a failure to open.
        Cursor c = myDataBase.rawQuery("SELECT * FROM "+TABLE_NAME, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            
            stateList = new ArrayList<State>(); 
            
            for(int count=0; count<c.getCount();count++){
                State state = new State();
                state.setId(c.getInt(c.getColumnIndex(STATE_ID)));
                state.setStateName(c.getString(c.getColumnIndex(STATE_NAME)));
                state.setScore(c.getInt(c.getColumnIndex(STATE_SCORE)));
                // Only a stored 1 reads as locked; any other value means unlocked.
                state.setIsLevelLocked(c.getInt(c.getColumnIndex(STATE_LOCKED)) == 1);

                stateList.add(state);
                c.moveToNext();
            }
        }
        if (c != null) {
            c.close();
        }
        return stateList;        
    }

    public State getStateById(int id) 
    {
        State state = null;        
        // The id is joined straight into the SQL text, and an id with no matching row returns
        // null.
        Cursor c = myDataBase.rawQuery("SELECT * FROM "+TABLE_NAME + " WHERE _id="+id, null);
        
        if (c != null && c.getCount() > 0) {
            c.moveToNext();
                
            state = new State();
            state.setId(c.getInt(c.getColumnIndex(STATE_ID)));
            state.setStateName(c.getString(c.getColumnIndex(STATE_NAME)));
            state.setScore(c.getInt(c.getColumnIndex(STATE_SCORE)));
            state.setIsLevelLocked(c.getInt(c.getColumnIndex(STATE_LOCKED)) == 1);
        }
        if (c != null) {
            c.close();
        }
        
        return state;        
    }
    
    public void updateStateScore(int id, int score) {
    	ContentValues values = new ContentValues();
    	values.put(STATE_SCORE, score);
    	// If no row has this id, nothing changes and no error is raised.
    	myDataBase.update(TABLE_NAME, values, "_id="+id, null);
    }
    
    public void updateStateLockStatus(int id, boolean isLocked) {
    	ContentValues values = new ContentValues();
    	// Stored as 1 or 0 so that the read side's "== 1" test gives the same flag back.
    	values.put(STATE_LOCKED, isLocked ? 1 : 0);
    	myDataBase.update(TABLE_NAME, values, "_id="+id, null);
    }    
}
