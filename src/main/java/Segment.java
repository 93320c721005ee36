/**
 * A straight stretch of a Path, walked from start to end.
 */
public class Segment
{
  /**
   * Keeps the given Points themselves, so later changes to them reshape the path.
   */
  public Point start;
  public Point end;

  public Segment( Point start, Point end )
  {
    this.start = start;
    this.end = end;
  }
}
