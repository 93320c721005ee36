/**
 * Straight segments walked one after another.
 */
public class Path
{
  private Segment[] segments;

  public Path( Segment[] segments )
  {
    this.segments = segments;
  }

  /**
   * Returns the point that lies distance along the path, or null once distance is past its end. A
   * zero-length segment is passed over.
   */
  public Point pointAt( int distance )
  {
    for ( int i = 0; i < this.segments.length; ++i )
    {
      Point start = this.segments[i].start;
      Point end = this.segments[i].end;
      int dx = end.x - start.x;
      int dy = end.y - start.y;
      // The length is the truncated square root, e.g. (0,0) to (30,40) gives 50.
      int length = (int) Math.sqrt( dx * dx + dy * dy );
      // Using <= means a distance equal to the length returns the segment's end point.
      if ( length > 0 && distance <= length )
      {
        return new Point( start.x + dx * distance / length, start.y + dy * distance / length );
      }
      // Makes distance relative to the next segment; a zero-length one subtracts nothing.
      distance -= length;
    }
    return null;
  }
}
