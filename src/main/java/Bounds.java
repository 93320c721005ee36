/**
 * A rectangle on the screen: posX/posY are its top-left corner. A hidden one is not drawn and
 * never overlaps.
 */
public class Bounds
{
  public int posX;
  public int posY;
  public int width;
  public int height;
  /**
   * Public and set directly, as TiledSpriteTest does; a new Bounds starts visible at (0,0).
   */
  public boolean visible = true;

  /**
   * width and height are stored as given, with no check for zero or negative sizes.
   */
  public Bounds( int width, int height )
  {
    this.width = width;
    this.height = height;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }

  public int getTop()
  {
    return this.posY;
  }
}
