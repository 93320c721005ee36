/*
 * Loads the shipped images into a fresh GameResources once the emulator is up, then checks that
 * the frame sizes for each sheet and type cut it into the expected number of frames.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameResourcesTest
{
  private static GameResources resources;

  @BeforeClass
  public static void loadShippedArt() throws Exception
  {
    Emulator.start();
    resources = new GameResources();
    resources.loadImages();
  }

  private static int frames( Image sheet, int index, int type )
  {
    // TiledSprite's constructor rejects sizes that do not divide the sheet, so a wrong size fails
    // here before any count.
    return new TiledSprite( sheet, resources.getFrameWidth( index, type ), resources.getFrameHeight( index, type ) )
        .getFrameCount();
  }

  @Test
  public void frameSizesCutEachSheetIntoItsFrames()
  {
    assertEquals( 3, frames( resources.enemyImages[1], 1, 0 ) );
    assertEquals( 3, frames( resources.enemyImages[20], 20, 0 ) );
    assertEquals( 1, frames( resources.enemyWaterImages[2], 2, 1 ) );
    assertEquals( 5, frames( resources.bootyImg, 0, 2 ) );
  }

  @Test
  public void anyOtherTypeGivesOne()
  {
    // Type 3, outside the types 0 to 2 used above, is expected to give 1 for both width and
    // height.
    assertEquals( 1, resources.getFrameWidth( 1, 3 ) );
    assertEquals( 1, resources.getFrameHeight( 20, 3 ) );
  }
}
