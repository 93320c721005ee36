/*
 * Checks TiledSprite's frame handling, drawing, origin and crop arithmetic, and overlap rules on
 * small images made in the emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TiledSpriteTest
{
  private static final int RED = 0xFFFF0000;
  private static final int GREEN = 0xFF00FF00;

  @BeforeClass
  public static void startEmulator() throws Exception
  {
    Emulator.start();
  }

  /**
   * A sheet of two 2x2 frames side by side, the first red, the second green.
   */
  private static Image twoFrameSheet()
  {
    // Row-major, 4 wide and 2 high: each row is red, red, green, green, so 2x2 frames give frame 0
    // red and frame 1 green.
    int[] pixels = { RED, RED, GREEN, GREEN, RED, RED, GREEN, GREEN };
    return Image.createRGBImage( pixels, 4, 2, false );
  }

  private static TiledSprite sprite( int x, int y, int size )
  {
    TiledSprite sprite = new TiledSprite( Image.createImage( size, size ), size, size );
    sprite.setPosition( x, y );
    return sprite;
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAFrameSizeThatDoesNotDivideTheSheet()
  {
    // 3 does not divide the 10-pixel width, so construction throws.
    new TiledSprite( Image.createImage( 10, 10 ), 3, 10 );
  }

  @Test
  public void setFrameRefusesIndexesOutsideTheSequenceAndNextFrameWraps()
  {
    TiledSprite sprite = new TiledSprite( twoFrameSheet(), 2, 2 );
    try
    {
      sprite.setFrame( 2 );
      fail( "setFrame( 2 ) of 2 frames" );
    }
    catch ( IndexOutOfBoundsException expected )
    {
    }
    // Valid frames are 0 and 1; nextFrame from the last one wraps to 0.
    sprite.setFrame( 1 );
    sprite.nextFrame();
    assertEquals( 0, sprite.getFrame() );
  }

  @Test
  public void drawPutsTheChosenFrameAtThePosition()
  {
    Image screen = Image.createImage( 10, 10 );
    TiledSprite sprite = new TiledSprite( twoFrameSheet(), 2, 2 );
    sprite.setPosition( 3, 4 );
    sprite.setFrame( 1 );
    sprite.draw( screen.getGraphics() );
    int[] row = new int[10];
    // Reads row 4 only: the frame covers x 3 and 4, so x 2 and 5 keep the new image's white.
    screen.getRGB( row, 0, 10, 0, 4, 10, 1 );
    assertEquals( 0xFFFFFFFF, row[2] );
    assertEquals( GREEN, row[3] );
    assertEquals( 0xFFFFFFFF, row[5] );
  }

  @Test
  public void setPositionPlacesTheOriginAndAMirroredCropMovesTheClip()
  {
    TiledSprite sprite = new TiledSprite( Image.createImage( 32, 32 ), 32, 32 );
    sprite.setOrigin( 5, 7 );
    sprite.setPosition( 20, 30 );
    // The top-left is position minus origin: 20 - 5 = 15 and 30 - 7 = 23.
    assertEquals( 15, sprite.posX );
    assertEquals( 23, sprite.posY );
    sprite.orientation = 2;
    sprite.setCrop( 4, 0, 20, 32 );
    // With orientation 2, a crop starting at 4 and 20 wide in a 32-wide frame is expected at 32 -
    // 4 - 20 = 8.
    assertEquals( 8, sprite.clipX );
  }

  @Test
  public void overlapsOnlyVisibleSpritesThatShareMoreThanAnEdge()
  {
    TiledSprite sprite = sprite( 0, 0, 10 );
    // Size-10 sprites at (0,0) and (9,9) share pixel (9,9); at (10,0) they only touch edges, which
    // does not count.
    assertTrue( sprite.overlaps( sprite( 9, 9, 10 ), false ) );
    assertFalse( sprite( 10, 0, 10 ).overlaps( sprite, false ) );
    TiledSprite hidden = sprite( 5, 5, 10 );
    hidden.visible = false;
    // A hidden sprite overlaps nothing, on either side of the call.
    assertFalse( sprite.overlaps( hidden, false ) );
    assertFalse( hidden.overlaps( sprite, false ) );
  }
}
