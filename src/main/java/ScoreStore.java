/*
 * Keeps saved scores in a record store named test, each record holding a score and a difficulty as
 * two ints. saveAndTrim is the entry point: it builds a record from GameResources.difficulty and
 * Position.score, opens the store and appends the record. When more than one record then exists,
 * it deletes the lowest before closing. Every method except readScore and the two codec helpers
 * uses the static store field, so open must run first, and close leaves the field null. Store
 * errors are printed and swallowed rather than passed to callers.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ScoreStore
{
  private static RecordStore store;

  /**
   * Only score and difficulty are written, in that order, as two 4-byte ints, which makes an
   * 8-byte record.
   */
  private static byte[] serialize( SaveData data ) throws IOException
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream( byteStream );
    dos.writeInt( data.getScore() );
    dos.writeInt( data.getDifficulty() );
    byteStream.close();
    dos.close();
    return byteStream.toByteArray();
  }

  /**
   * Reads the ints in the same order serialize wrote them; a record shorter than 8 bytes makes
   * readInt throw an IOException.
   */
  private static SaveData deserialize( byte[] record ) throws IOException
  {
    ByteArrayInputStream byteStream = new ByteArrayInputStream( record );
    DataInputStream dis = new DataInputStream( byteStream );
    SaveData instance = new SaveData();
    instance.setScore( dis.readInt() );
    instance.setDifficulty( dis.readInt() );
    byteStream.close();
    dis.close();
    return instance;
  }

  public static void open()
  {
    try
    {
      // Passing true creates the store when none exists yet, so the first save also works.
      store = RecordStore.openRecordStore( "test", true );
    }
    catch ( RecordStoreNotOpenException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreNotFoundException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreFullException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreException ex )
    {
      ex.printStackTrace();
    }
  }

  private static void addRecord( SaveData saveInstance )
  {
    byte[] data;
    try
    {
      data = serialize( saveInstance );
      store.addRecord( data, 0, data.length );
    }
    catch ( RecordStoreNotOpenException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreFullException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreException ex )
    {
      ex.printStackTrace();
    }
    catch ( IOException ex )
    {
      ex.printStackTrace();
    }
  }

  public static void close()
  {
    try
    {
      store.closeRecordStore();
    }
    catch ( RecordStoreNotOpenException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreException ex )
    {
      ex.printStackTrace();
    }
    store = null;
  }

  /**
   * Returns every record decoded and ordered by the comparator below, or null if the store is not
   * open when enumeration starts. The array is sized from numRecords before the loop, and the
   * enumeration is destroyed in finally so it is released on every path.
   */
  public static SaveData[] loadAll()
  {
    RecordEnumeration enm = null;
    SaveData[] saveDataArr = null;
    try
    {
      // highest score first
      enm = store.enumerateRecords( null, new RecordComparator()
      {
        public int compare( byte[] first, byte[] second )
        {
          try
          {
            // A higher score PRECEDES, which gives descending order; a record that cannot be
            // decoded compares as EQUIVALENT.
            int firstScore = deserialize( first ).getScore();
            int secondScore = deserialize( second ).getScore();
            if ( firstScore > secondScore )
            {
              return RecordComparator.PRECEDES;
            }
            if ( firstScore < secondScore )
            {
              return RecordComparator.FOLLOWS;
            }
          }
          catch ( IOException ex )
          {
            ex.printStackTrace();
          }
          return RecordComparator.EQUIVALENT;
        }
      }, false );
      saveDataArr = new SaveData[enm.numRecords()];
      int i = 0;
      while ( enm.hasNextElement() )
      {
        byte[] data = null;
        try
        {
          data = enm.nextRecord();
        }
        catch ( InvalidRecordIDException ex )
        {
          ex.printStackTrace();
        }
        catch ( RecordStoreException ex )
        {
          ex.printStackTrace();
        }

        try
        {
          saveDataArr[i] = deserialize( data );
        }
        catch ( IOException ex )
        {
          ex.printStackTrace();
        }
        i++;
      }
    }
    catch ( RecordStoreNotOpenException ex )
    {
      ex.printStackTrace();
    }
    finally
    {
      if ( enm != null )
      {
        enm.destroy();
      }
    }
    return saveDataArr;
  }

  /**
   * Walks every record id, keeping the id whose decoded score is smallest, then deletes it. The
   * first id seen seeds lowest, and the test is strictly greater-than, so among equal lowest
   * scores the earliest in enumeration order is deleted. Example: ids 1, 2, 3 with scores 50, 20,
   * 20 delete id 2.
   */
  private static void removeLowest()
  {
    RecordEnumeration enm = null;
    try
    {
      enm = store.enumerateRecords( null, null, false );
      int lowest = 1;
      int next = 1;
      boolean init = true;
      while ( enm.hasNextElement() )
      {
        try
        {
          next = enm.nextRecordId();
          if ( init )
          {
            lowest = next;
            init = false;
          }
        }
        catch ( InvalidRecordIDException ex )
        {
          ex.printStackTrace();
        }
        try
        {
          if ( deserialize( store.getRecord( lowest ) ).getScore() > deserialize( store.getRecord( next ) ).getScore() )
          {
            lowest = next;
          }
        }
        catch ( InvalidRecordIDException ex )
        {
          ex.printStackTrace();
        }
        catch ( IOException ex )
        {
          ex.printStackTrace();
        }
        catch ( RecordStoreException ex )
        {
          ex.printStackTrace();
        }
      }
      store.deleteRecord( lowest );
    }
    catch ( RecordStoreNotOpenException ex )
    {
      ex.printStackTrace();
    }
    catch ( InvalidRecordIDException ex )
    {
      ex.printStackTrace();
    }
    catch ( RecordStoreException ex )
    {
      ex.printStackTrace();
    }
    finally
    {
      if ( enm != null )
      {
        enm.destroy();
      }
    }
  }

  public static void saveAndTrim()
  {
    SaveData saveInstance = new SaveData();
    saveInstance.setDifficulty( GameResources.difficulty );
    saveInstance.setScore( Position.score );
    saveInstance.setBestScore( Position.score );
    open();
    addRecord( saveInstance );
    // A store that held one record now holds two and loses the lower one. Starting from an empty
    // store, this keeps at most one record: the highest score.
    if ( loadAll().length > 1 )
    {
      removeLowest();
    }
    close();
  }

  /**
   * Decodes a raw record for callers outside the class; it does not touch the store.
   */
  public static SaveData readScore( byte[] data ) throws IOException
  {
    return deserialize( data );
  }
}
