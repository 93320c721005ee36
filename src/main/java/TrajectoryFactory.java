/**
 * Builds Path objects, each a chain of Segments between Points, for level movement patterns and
 * for shots, drops and falls that start at an actor. Coordinates use 240 as the right edge and 320
 * as the far vertical edge. The static methods depend only on their arguments. targetPath and
 * targetPathOffset read scene.target, so they need an instance built with a Scene whose target is
 * set.
 */
public class TrajectoryFactory
{
  private Scene scene;

  public TrajectoryFactory( Scene scene )
  {
    this.scene = scene;
  }

  /**
   * Chooses a fixed pattern by level. laneShift moves some patterns sideways and drop sets a
   * height in others. Example: level 1 with laneShift 30 runs from (30,0) to (210,80) to
   * (240,160). A level not listed falls back to a straight line from (laneShift,0) to
   * (laneShift,320).
   */
  public static Path levelPath( int level, int laneShift, int drop )
  {
    switch ( level )
    {
    case 0:
      // With laneShift 60 and drop 40 this runs from (60,0) to (60,280), ending drop short of 320.
      return new Path( new Segment[] { new Segment( new Point( laneShift, 0 ),
          new Point( laneShift, 320 - drop ) ) } );
    case 1:
      return new Path( new Segment[] {
          new Segment( new Point( laneShift, 0 ), new Point( 240 - laneShift, 80 ) ),
          new Segment( new Point( 240 - laneShift, 80 ), new Point( 240, 160 ) ) } );
    // Crosses from the left edge to the right edge at height drop.
    case 2:
      return new Path( new Segment[] { new Segment( new Point( 0, drop ), new Point( 240, drop ) ) } );
    // Starts at x 120 on the top line, swings to x laneShift, then to 240 - laneShift, and returns
    // to x 120 at y 320.
    case 3:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 0 ), new Point( laneShift, 80 ) ),
          new Segment( new Point( laneShift, 80 ), new Point( 240 - laneShift, 240 ) ),
          new Segment( new Point( 240 - laneShift, 240 ), new Point( 120, 320 ) ) } );
    // Goes in diagonally from the corner (0,0), then moves back and forth once along x 120.
    case 4:
      return new Path( new Segment[] {
          new Segment( new Point( 0, 0 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 20 ) ),
          new Segment( new Point( 120, 20 ), new Point( 120, 80 ) ) } );
    case 5:
      return new Path( new Segment[] {
          new Segment( new Point( 200, 20 ), new Point( 40, 80 ) ),
          new Segment( new Point( 40, 80 ), new Point( 120, 160 ) ),
          new Segment( new Point( 120, 160 ), new Point( 40, 20 ) ),
          new Segment( new Point( 40, 20 ), new Point( 120, 160 ) ),
          new Segment( new Point( 120, 160 ), new Point( 120, 80 ) ) } );
    // Runs right to left across the full width, with y falling by 5 over the run.
    case 6:
      return new Path( new Segment[] { new Segment( new Point( 240, drop ), new Point( 0, drop - 5 ) ) } );
    // Moves back and forth on x 120, turning at y 80 and at y 20 or 30.
    case 7:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 20 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 30 ) ),
          new Segment( new Point( 120, 30 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 20 ) ),
          new Segment( new Point( 120, 20 ), new Point( 120, 80 ) ) } );
    case 8:
      return new Path( new Segment[] { new Segment( new Point( laneShift, 10 ), new Point( laneShift, 320 ) ) } );
    case 9:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 0 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 40, 40 ) ),
          new Segment( new Point( 40, 40 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 240, 20 ) ),
          new Segment( new Point( 240, 20 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 160 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 160 ) ) } );
    case 10:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 160 ), new Point( 240 - laneShift, 80 ) ),
          new Segment( new Point( 240 - laneShift, 80 ), new Point( 120, 0 ) ) } );
    case 11:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 0 ), new Point( laneShift, 320 ) ),
          new Segment( new Point( laneShift, 320 ), new Point( laneShift, 160 ) ),
          new Segment( new Point( laneShift, 160 ), new Point( 240 - laneShift, 160 ) ) } );
    // Level 12 enters from the left edge to x laneShift at y 160; level 13 enters from the right
    // edge by laneShift at y 80.
    case 12:
      return new Path( new Segment[] { new Segment( new Point( 0, 160 ), new Point( laneShift, 160 ) ) } );
    case 13:
      return new Path( new Segment[] { new Segment( new Point( 240, 80 ), new Point( 240 - laneShift, 80 ) ) } );
    case 14:
      return new Path( new Segment[] {
          new Segment( new Point( 0, 160 ), new Point( 120, drop ) ),
          new Segment( new Point( 120, drop ), new Point( 240, 320 - drop ) ) } );
    // The x-mirror of case 14: it starts at the right edge and ends at x 0.
    case 15:
      return new Path( new Segment[] {
          new Segment( new Point( 240, 160 ), new Point( 120, drop ) ),
          new Segment( new Point( 120, drop ), new Point( 0, 320 - drop ) ) } );
    // Builds the same segments as case 9.
    case 16:
      return new Path( new Segment[] {
          new Segment( new Point( 120, 0 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 40, 40 ) ),
          new Segment( new Point( 40, 40 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 240, 20 ) ),
          new Segment( new Point( 240, 20 ), new Point( 120, 80 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 160 ) ),
          new Segment( new Point( 120, 80 ), new Point( 120, 160 ) ) } );
    // The first segment starts and ends at (48 + laneShift, 53), before the path moves to y 160
    // and then to (120,320).
    case 17:
      return new Path( new Segment[] {
          new Segment( new Point( 48 + laneShift, 53 ), new Point( 48 + laneShift, 53 ) ),
          new Segment( new Point( 48 + laneShift, 53 ), new Point( 48 + laneShift, 160 ) ),
          new Segment( new Point( 48 + laneShift, 160 ), new Point( 120, 320 ) ) } );
    default:
      return new Path( new Segment[] { new Segment( new Point( laneShift, 0 ), new Point( laneShift, 320 ) ) } );
    }
  }

  /**
   * A run at constant x from beside the origin to y 0. Example: origin screen x 100 with dx 0
   * gives x 85 at both ends.
   */
  public static Path shotPath( Position origin, int dx, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - 15 + dx, origin.getScreenY() + dy ),
        new Point( origin.getScreenX() - 15 + dx, 0 ) ) } );
  }

  /**
   * Same shape as shotPath, but with an x offset of 12 instead of 15.
   */
  public static Path missilePath( Position origin, int dx, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - 12 + dx, origin.getScreenY() + dy ),
        new Point( origin.getScreenX() - 12 + dx, 0 ) ) } );
  }

  /**
   * Builds the same segment as shotPath for the same arguments.
   */
  public static Path dropPath( Position origin, int dx, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - 15 + dx, origin.getScreenY() + dy ),
        new Point( origin.getScreenX() - 15 + dx, 0 ) ) } );
  }

  /**
   * Uses fixed offsets, -13 in x and -5 in y, with no caller shift.
   */
  public static Path fallPath( Position origin )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - 13, origin.getScreenY() - 5 ),
        new Point( origin.getScreenX() - 13, 0 ) ) } );
  }

  /**
   * A straight line from the origin's screen point to scene.target's screen point as read at call
   * time.
   */
  public Path targetPath( Actor origin )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX(), origin.getScreenY() ),
        new Point( scene.target.getScreenX(), scene.target.getScreenY() ) ) } );
  }

  /**
   * Both ends shift by dx, so the slope matches an unshifted line; the start also moves left by
   * half the origin's width. Example: origin x 100, width 20 and dx 5 start at x 95, and a target
   * at x 60 ends at x 65.
   */
  public Path targetPathOffset( Actor origin, int dx )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - origin.getWidth() / 2 + dx, origin.getScreenY() ),
        new Point( scene.target.getScreenX() + dx, scene.target.getScreenY() ) ) } );
  }

  /**
   * A run at constant x from the origin's screen point to y 320.
   */
  public static Path verticalPath( Actor origin )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX(), origin.getScreenY() ),
        new Point( origin.getScreenX(), 320 ) ) } );
  }

  /**
   * Starts at the origin's vertical middle. inset counts in from the right edge here but from the
   * left edge in lowerPath. With inset 40 and dy 0, this path ends at (200,320) and lowerPath ends
   * at (40,320).
   */
  public static Path diagonalPath( Actor origin, int inset, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX(), origin.getTop() + origin.getHeight() / 2 ),
        new Point( 240 - inset, 320 - dy ) ) } );
  }

  /**
   * Same end as diagonalPath, but it starts 10 further right in x and 5 less in y.
   */
  public static Path diagonalPathOffset( Actor origin, int inset, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() + 10, origin.getTop() + origin.getHeight() / 2 - 5 ),
        new Point( 240 - inset, 320 - dy ) ) } );
  }

  /**
   * Its end mirrors diagonalPath's across the width. dy moves the end back from 320, so dy 20 ends
   * at y 300.
   */
  public static Path lowerPath( Actor origin, int inset, int dy )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX(), origin.getTop() + origin.getHeight() / 2 ),
        new Point( inset, 320 - dy ) ) } );
  }

  /**
   * A run at constant x from the origin's vertical middle to y 320, at x equal to the origin's x
   * minus half its width plus dx. For example, x 100, width 30 and dx 0 give x 85.
   */
  public static Path columnPath( Actor origin, int dx )
  {
    return new Path( new Segment[] { new Segment(
        new Point( origin.getScreenX() - origin.getWidth() / 2 + dx, origin.getTop() + origin.getHeight() / 2 ),
        new Point( origin.getScreenX() - origin.getWidth() / 2 + dx, 320 ) ) } );
  }
}
