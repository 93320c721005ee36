/*
 * Draws one cell of a sprite sheet cut into a grid of equal frames, and tests rectangle overlap
 * with another sprite. Position is kept as the top-left posX/posY from Bounds. setPosition and
 * getScreenX/Y instead work through an origin point, converted by orientedX and orientedY for the
 * current orientation. setCrop and setOrientation both recompute the clip rectangle that overlaps
 * compares.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TiledSprite extends Bounds {

  public Image sheet;
  public int frameCount;
  public int[] srcX;
  public int[] srcY;
  public int frameWidth;
  public int frameHeight;
  public int[] frameOrder;
  private int frameIndex;
  private boolean fixedOrder;
  public int originX;
  public int originY;
  public int cropX;
  public int cropY;
  public int cropW;
  public int cropH;
  public int orientation;
  public int clipX;
  public int clipY;
  public int clipW;
  public int clipH;

  /**
   * Frames must tile the sheet exactly: a 64 by 32 sheet accepts 16 by 16 frames but rejects 20 by
   * 16, since 64 % 20 is 4.
   */
  public TiledSprite(Image sheet, int frameWidth, int frameHeight) {
    super(frameWidth, frameHeight);
    if (frameWidth < 1 || frameHeight < 1
        || sheet.getWidth() % frameWidth != 0 || sheet.getHeight() % frameHeight != 0) {
      throw new IllegalArgumentException();
    }
    loadSheet(sheet, frameWidth, frameHeight, false);
    resetCrop();
    setOrientation(0);
  }

  public void setOrigin(int origX, int origY) {
    this.originX = origX;
    this.originY = origY;
  }

  /**
   * Puts the origin point on (x, y). Example: with frameWidth 32, origin (0,0) and orientation 2,
   * orientedX is 31, so setPosition(100, 50) sets posX to 69 and getScreenX returns 100 again.
   */
  public void setPosition(int x, int y) {
    this.posX = x - orientedX(originX, originY, this.orientation);
    this.posY = y - orientedY(originX, originY, this.orientation);
  }

  public int getScreenX() {
    return posX + orientedX(originX, originY, this.orientation);
  }

  public int getScreenY() {
    return posY + orientedY(originX, originY, this.orientation);
  }

  /**
   * sequenceIndex is a position in frameOrder, not a raw cell number; draw maps it to a cell
   * through frameOrder.
   */
  public void setFrame(int sequenceIndex) {
    if (sequenceIndex < 0 || sequenceIndex >= frameOrder.length) {
      throw new IndexOutOfBoundsException();
    }
    frameIndex = sequenceIndex;
  }

  public final int getFrame() {
    return frameIndex;
  }

  public int getFrameCount() {
    return frameCount;
  }

  /**
   * Wraps around, so with 4 entries, index 3 becomes 0.
   */
  public void nextFrame() {
    frameIndex = (frameIndex + 1) % frameOrder.length;
  }

  public final void draw(Graphics g) {
    if (g == null) {
      throw new NullPointerException();
    }
    if (!visible) return;
    // The clip stays set on g afterwards, so later drawing on g is limited to this rectangle until
    // it is reset. For the shift below, cell 5 of a 3-column sheet of 16 by 16 frames sits at
    // (32,16), so the sheet is drawn at (posX-32, posY-16).
    g.setClip(posX, posY, frameWidth, frameHeight);
    // Draws the whole sheet shifted so that only the chosen cell falls inside the clip.
    g.drawImage(sheet, posX - srcX[frameOrder[frameIndex]], posY - srcY[frameOrder[frameIndex]],
        Graphics.TOP | Graphics.LEFT);
  }

  /**
   * The crop is in unoriented frame coordinates. Reapplying the current orientation leaves the
   * position unchanged and only recomputes the clip rectangle.
   */
  public void setCrop(int left, int top, int width, int height) {
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException();
    }
    this.cropX = left;
    this.cropY = top;
    this.cropW = width;
    this.cropH = height;
    setOrientation(orientation);
  }

  /**
   * Compares both clip rectangles placed at their posX/posY. Rectangles that only touch do not
   * overlap: if one ends at x 10 and the other starts at x 10, intersects returns false.
   */
  public final boolean overlaps(TiledSprite other, boolean ignoreCollision) {
    if (!other.visible || !visible) return false;
    
    int otherLeft = other.posX + other.clipX;
    int otherTop  = other.posY  + other.clipY;
    int otherRight  = otherLeft + other.clipW;
    int otherBottom = otherTop  + other.clipH;
    int myLeft    = posX + clipX;
    int myTop     = posY  + clipY;
    int myRight   = myLeft + clipW;
    int myBottom  = myTop  + clipH;
    
    return intersects( otherLeft, otherTop, otherRight, otherBottom,
                       myLeft,    myTop,    myRight,    myBottom );
  }

  /**
   * Records each cell's top-left corner in row-major order: a 64 by 32 sheet with 16 by 16 frames
   * gives 8 cells, and cell 5 starts at (16,16). When fixedOrder is false, frameOrder is rebuilt
   * as 0, 1, 2 and so on, so frames play in sheet order.
   */
  private void loadSheet(Image image, int frameWidth, int frameHeight, boolean keepFrame) {
    int imgW = image.getWidth();
    int imgH = image.getHeight();
    int cols = imgW / frameWidth;
    int rows = imgH / frameHeight;
    this.sheet = image;
    this.frameWidth   = frameWidth;
    this.frameHeight  = frameHeight;
    this.frameCount   = cols * rows;
    this.srcX = new int[frameCount];
    this.srcY = new int[frameCount];
    if (!keepFrame) {
      this.frameIndex = 0;
    }
    if (!fixedOrder) {
      this.frameOrder = new int[frameCount];
    }
    int idx = 0;
    for (int y = 0; y < imgH; y += frameHeight) {
      for (int x = 0; x < imgW; x += frameWidth) {
        this.srcX[idx] = x;
        this.srcY[idx] = y;
        if (!fixedOrder) {
          frameOrder[idx] = idx;
        }
        idx++;
      }
    }
  }

  private void resetCrop() {
    this.cropX = 0;
    this.cropY = 0;
    cropW = width;
    cropH = height;
  }

  private boolean intersects(int leftA, int topA, int rightA, int bottomA,
                             int leftB, int topB, int rightB, int bottomB) {
    return (leftB < rightA
         && topB < bottomA
         && rightB > leftA
         && bottomB > topA);
  }

  /**
   * Moves posX/posY by the old minus the new oriented origin, so the origin keeps its screen
   * point. The old offsets are read before this.orientation is overwritten. Example: with
   * frameWidth 32 and origin x 0, going from 0 to 2 moves posX by 0 - 31 = -31.
   */
  private void setOrientation(int newOrientation) {
    this.posX = this.posX + orientedX(originX, originY, this.orientation) - orientedX(originX, originY, newOrientation);
    this.posY = this.posY + orientedY(originX, originY, this.orientation) - orientedY(originX, originY, newOrientation);
    applyOrientation(newOrientation);
    this.orientation = newOrientation;
  }

  // orientations 0-3 mirror the frame, 4-7 additionally swap its axes
  private void applyOrientation(int orientation) {
    switch (orientation) {
      case 0:
        clipX = cropX;
        clipY = cropY;
        clipW = cropW;
        clipH = cropH;
        width = frameWidth;
        height = frameHeight;
        break;
      case 1:
        clipY = frameHeight - (cropY + cropH);
        clipX = cropX;
        clipW = cropW;
        clipH = cropH;
        width = frameWidth;
        height = frameHeight;
        break;
      case 2:
        // Mirrors the crop across the width: frameWidth 32 with cropX 4 and cropW 10 gives clipX =
        // 32 - 14 = 18.
        clipX = frameWidth - (cropX + cropW);
        clipY = cropY;
        clipW = cropW;
        clipH = cropH;
        width = frameWidth;
        height = frameHeight;
        break;
      case 3:
        clipX = frameWidth - (cropW + cropX);
        clipY = frameHeight - (cropH + cropY);
        clipW = cropW;
        clipH = cropH;
        width = frameWidth;
        height = frameHeight;
        break;
      // From here on the clip's width and height trade places, and width and height take the
      // transposed frame size.
      case 4:
        clipY = cropX;
        clipX = cropY;
        clipH = cropW;
        clipW = cropH;
        width = frameHeight;
        height = frameWidth;
        break;
      case 5:
        clipX = frameHeight - (cropH + cropY);
        clipY = cropX;
        clipH = cropW;
        clipW = cropH;
        width = frameHeight;
        height = frameWidth;
        break;
      case 6:
        clipX = cropY;
        clipY = frameWidth - (cropW + cropX);
        clipH = cropW;
        clipW = cropH;
        width = frameHeight;
        height = frameWidth;
        break;
      case 7:
        clipX = frameHeight - (cropH + cropY);
        clipY = frameWidth - (cropW + cropX);
        clipH = cropW;
        clipW = cropH;
        width = frameHeight;
        height = frameWidth;
        break;
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * The -1 makes mirroring send pixel 0 to the last pixel, so frameWidth 32 maps x 0 to 31. An
   * orientation outside 0 to 7 throws, here and in orientedY.
   */
  public int orientedX(int origX, int origY, int orientation) {
    switch (orientation) {
      case 0: return origX;
      case 1: return origX;
      case 2: return frameWidth - origX - 1;
      case 3: return frameWidth - origX - 1;
      case 4: return origY;
      case 5: return frameHeight - origY - 1;
      case 6: return origY;
      case 7: return frameHeight - origY - 1;
      default:
        throw new IllegalArgumentException();
    }
  }

  public int orientedY(int origX, int origY, int orientation) {
    switch (orientation) {
      case 0: return origY;
      case 1: return frameHeight - origY - 1;
      case 2: return origY;
      case 3: return frameHeight - origY - 1;
      case 4: return origX;
      case 5: return origX;
      case 6: return frameWidth - origX - 1;
      case 7: return frameWidth - origX - 1;
      default:
        throw new IllegalArgumentException();
    }
  }

}
