/*
 * Checks Path.pointAt on hand-built and factory-made paths, and where the TrajectoryFactory paths
 * start and end, with the emulator up so images can be made.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PathTest
{
  private static Image square;

  @BeforeClass
  public static void startEmulator() throws Exception
  {
    Emulator.start();
    square = Image.createImage( 30, 30 );
  }

  private static void assertPoint( int x, int y, Point point )
  {
    assertEquals( "x", x, point.x );
    assertEquals( "y", y, point.y );
  }

  /**
   * Steps the distance up by one until pointAt gives null and returns the last point; a path with
   * no point at distance 0 gives null.
   */
  private static Point end( Path path )
  {
    Point last = null;
    for ( int distance = 0; path.pointAt( distance ) != null; ++distance )
    {
      last = path.pointAt( distance );
    }
    return last;
  }

  private static Path line( int x1, int y1, int x2, int y2 )
  {
    return new Path( new Segment[] { new Segment( new Point( x1, y1 ), new Point( x2, y2 ) ) } );
  }

  @Test
  public void levelPathsFollowTheirLevel()
  {
    Path level1 = TrajectoryFactory.levelPath( 1, 40, 0 );
    assertPoint( 40, 0, level1.pointAt( 0 ) );
    assertPoint( 200, 80, level1.pointAt( 178 ) );
    assertPoint( 240, 160, end( level1 ) );
    // An unknown level is expected to drop straight from (70,0) to (70,320).
    Path unknown = TrajectoryFactory.levelPath( 99, 70, 0 );
    assertPoint( 70, 0, unknown.pointAt( 0 ) );
    assertPoint( 70, 320, end( unknown ) );
  }

  @Test
  public void walkRunsSegmentAfterSegmentUntilTheEnd()
  {
    Path path = new Path( new Segment[] { new Segment( new Point( 0, 0 ), new Point( 30, 40 ) ),
        new Segment( new Point( 30, 40 ), new Point( 30, 100 ) ) } );
    // The first segment is 50 long, so 25 gives (30*25/50, 40*25/50) = (15,20); 70 is 20 into the
    // 60-long second segment, giving (30,60); 110 is its end and 111 is past it.
    assertPoint( 15, 20, path.pointAt( 25 ) );
    assertPoint( 30, 60, path.pointAt( 70 ) );
    assertPoint( 30, 100, path.pointAt( 110 ) );
    assertNull( path.pointAt( 111 ) );
  }

  @Test
  public void walkPassesLevel17sZeroLengthSegment()
  {
    Path level17 = TrajectoryFactory.levelPath( 17, 0, 0 );
    assertPoint( 48, 53, level17.pointAt( 0 ) );
    // Ten further along is expected ten lower, so the zero-length segment does not stop the walk.
    assertPoint( 48, 63, level17.pointAt( 10 ) );
  }

  @Test
  public void shotPathStarts15LeftOfTheOrigin()
  {
    Position player = new Position( square, 30, 30 );
    player.setPosition( 100, 200 );
    assertPoint( 85, 200, TrajectoryFactory.shotPath( player, 0, 0 ).pointAt( 0 ) );
  }

  @Test
  public void targetPathAimsWhereTheTargetStoodWhenItWasMade() throws Exception
  {
    Scene scene = Emulator.start();
    Actor enemy = new Actor( square, 30, 30, line( 50, 0, 50, 10 ) );
    scene.target.setPosition( 50, 300 );
    Path path = new TrajectoryFactory( scene ).targetPath( enemy );
    // The path is fixed when made, so moving the target afterwards leaves its end at (50,300).
    scene.target.setPosition( 200, 300 );
    assertPoint( 50, 300, end( path ) );
  }

  @Test
  public void diagonalAndLowerPathsEndOnOppositeSides()
  {
    Actor actor = new Actor( square, 30, 30, line( 100, 100, 100, 110 ) );
    // From an actor at (100,100) with arguments (40,0), the diagonal path ends at (200,320) and
    // the lower one at (40,320).
    assertPoint( 200, 320, end( TrajectoryFactory.diagonalPath( actor, 40, 0 ) ) );
    assertPoint( 40, 320, end( TrajectoryFactory.lowerPath( actor, 40, 0 ) ) );
  }
}
