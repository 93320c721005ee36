/*
 * Builds a new Scene for each test on the running emulator and drives it by calling tick and
 * keyPressed directly, because Emulator has stopped the game's own thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class SceneTest
{
  private Scene scene;

  @Before
  public void newScene() throws Exception
  {
    Emulator.start();
    this.scene = new Scene();
  }

  private void press( int gameAction )
  {
    // getKeyCode turns the game action into a key code, which keyPressed maps back through
    // getGameAction.
    this.scene.keyPressed( this.scene.getKeyCode( gameAction ) );
  }

  /**
   * An actor on the peng sheet that starts at (x, y) and flies straight down.
   */
  private Actor shotFrom( int x, int y )
  {
    return new Actor( this.scene.resources.pengImg, 6, 6,
        new Path( new Segment[] { new Segment( new Point( x, y ), new Point( x, 320 ) ) } ) );
  }

  @Test
  public void keysMoveThePlayerAndFire()
  {
    // The player starts at x 120, so LEFT and RIGHT stay inside the 0..240 clamp.
    int x = this.scene.target.getScreenX();
    press( Canvas.LEFT );
    assertEquals( x - 10, this.scene.target.getScreenX() );
    press( Canvas.RIGHT );
    assertEquals( x, this.scene.target.getScreenX() );
    press( Canvas.FIRE );
    assertEquals( 1, this.scene.playerShots.size() );
  }

  @Test
  public void aPlayersShotOnAnEnemyRemovesBothAndScores()
  {
    Actor enemy = (Actor) this.scene.enemies.firstElement();
    this.scene.playerShots.addElement( shotFrom( enemy.getScreenX(), enemy.getScreenY() ) );
    this.scene.tick();
    // Three enemies become two, and score is 1 because the constructor's newGame set it to 0.
    assertEquals( 2, this.scene.enemies.size() );
    assertFalse( this.scene.enemies.contains( enemy ) );
    assertTrue( this.scene.playerShots.isEmpty() );
    assertEquals( 1, Position.score );
  }

  @Test
  public void aShotDownWaveBringsTheNextStage()
  {
    this.scene.enemies.removeAllElements();
    // An empty wave makes tick raise the stage to 1 and build a wave from sheet 1, which has 3
    // frames.
    this.scene.tick();
    assertEquals( 1, GameResources.stage );
    assertEquals( 3, ( (Actor) this.scene.enemies.firstElement() ).getFrameCount() );
  }

  @Test
  public void beingHitSavesTheScoreAndFireStartsANewGame()
  {
    // Above any score saved before, so it comes first.
    Position.score = 1000;
    this.scene.enemyShots.addElement( shotFrom( this.scene.target.getScreenX(), this.scene.target.getScreenY() ) );
    this.scene.tick();
    assertTrue( this.scene.gameOver );
    ScoreStore.open();
    assertEquals( 1000, ScoreStore.loadAll()[0].getScore() );
    ScoreStore.close();
    // The same tick also copies the best stored score into GameResources.bestScore.
    assertEquals( 1000, GameResources.bestScore );

    // FIRE while the game is over restarts it, with score 0 and a fresh wave of three.
    press( Canvas.FIRE );
    assertFalse( this.scene.gameOver );
    assertEquals( 0, Position.score );
    assertEquals( 3, this.scene.enemies.size() );
  }
}
