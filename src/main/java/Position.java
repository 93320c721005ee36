/*
 * Player sprite; the static score is shared by every instance, so Scene's newGame resets it to
 * zero.
 */
import javax.microedition.lcdui.Image;

/**
 * The player's sprite. score is the running game's score, which ScoreStore saves.
 */
public class Position extends TiledSprite
{
  public static int score = 0;

  public Position( Image sheet, int frameWidth, int frameHeight )
  {
    super( sheet, frameWidth, frameHeight );
  }
}
