/*
 * Moves a framed sprite along a Path by accumulated distance: the constructor places it at
 * distance 0, and each move adds its step and takes the position from Path.pointAt.
 */
import javax.microedition.lcdui.Image;

/**
 * A sprite that flies along a Path with its origin, set at the frame's center, on the path.
 */
public class Actor extends TiledSprite
{
  private Path path;
  private int distance = 0;

  public Actor( Image sheet, int frameWidth, int frameHeight, Path path )
  {
    super( sheet, frameWidth, frameHeight );
    this.path = path;
    setOrigin( frameWidth / 2, frameHeight / 2 );
    move( 0 );
  }

  /**
   * Moves step further along the path. Returns false, leaving the sprite where it was, once it has
   * run past the end.
   */
  public boolean move( int step )
  {
    // distance keeps growing even when move fails, so later calls stay past the end.
    this.distance += step;
    Point point = this.path.pointAt( this.distance );
    if ( point == null )
    {
      return false;
    }
    setPosition( point.x, point.y );
    return true;
  }
}
