/*
 * Tests ScoreStore against the record store named test, which is deleted before each test so every
 * test starts empty; a missing store is ignored.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreStoreTest
{
  @BeforeClass
  public static void startEmulator() throws Exception
  {
    Emulator.start();
  }

  @Before
  public void emptyTheStore() throws Exception
  {
    try
    {
      RecordStore.deleteRecordStore( "test" );
    }
    catch ( RecordStoreNotFoundException ex )
    {
    }
  }

  private static SaveData[] loadAll()
  {
    ScoreStore.open();
    SaveData[] all = ScoreStore.loadAll();
    ScoreStore.close();
    return all;
  }

  @Test
  public void savingKeepsOnlyTheHighestScore()
  {
    // Each save is followed by a trim, so after 5, 9 and 3 only the 9 is left.
    int[] scores = { 5, 9, 3 };
    for ( int i = 0; i < scores.length; ++i )
    {
      Position.score = scores[i];
      ScoreStore.saveAndTrim();
    }
    SaveData[] all = loadAll();
    assertEquals( 1, all.length );
    assertEquals( 9, all[0].getScore() );
  }

  @Test
  public void loadAllGivesTheBestFirst() throws Exception
  {
    RecordStore store = RecordStore.openRecordStore( "test", true );
    int[] scores = { 5, 2, 9 };
    for ( int i = 0; i < scores.length; ++i )
    {
      // Raw 8-byte records written without ScoreStore, with the score in the fourth byte and 1 in
      // the last, added in the order 5, 2, 9.
      byte[] record = { 0, 0, 0, (byte) scores[i], 0, 0, 0, 1 };
      store.addRecord( record, 0, record.length );
    }
    store.closeRecordStore();
    SaveData[] all = loadAll();
    assertEquals( 9, all[0].getScore() );
    assertEquals( 5, all[1].getScore() );
    assertEquals( 2, all[2].getScore() );
  }

  @Test
  public void readScoreDecodesScoreThenDifficulty() throws Exception
  {
    SaveData data = ScoreStore.readScore( new byte[] { 0, 0, 1, 2, 0, 0, 0, 3 } );
    // The first four bytes are read big-endian, 1*256 + 2 = 258, and the last four give difficulty
    // 3.
    assertEquals( 258, data.getScore() );
    assertEquals( 3, data.getDifficulty() );
  }
}
