/*
 * Runs the game on its own thread, one tick per 50 ms sleep, and tick, keyPressed and paint are
 * synchronized, so none runs while another changes the three actor Vectors. A tick advances every
 * actor, lets enemies fire every fireDelay ticks and removes shot enemies, then either ends the
 * game on a hit to the player or starts the next stage once no enemy is left. score, stage and
 * elapsed are static, so newGame resets them.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen, run by its own thread. Waves of enemies fly their level's path and fire at the
 * player, who moves sideways and shoots upwards. Being hit ends the game and saves the score.
 */
public class Scene extends Canvas implements Runnable
{
  public Position target;
  public volatile boolean running = true;
  /**
   * Enemies, their shots and the player's shots, each an Actor on its own Path; tests read these
   * Vectors directly.
   */
  Vector enemies = new Vector();
  Vector enemyShots = new Vector();
  Vector playerShots = new Vector();
  boolean gameOver = false;
  GameResources resources;
  private TrajectoryFactory factory;

  public Scene()
  {
    // The paths are laid out on the whole 240x320 screen.
    setFullScreenMode( true );
    this.resources = new GameResources();
    this.resources.loadImages();
    Image player = this.resources.playerImg;
    this.target = new Position( player, player.getWidth(), player.getHeight() );
    this.target.setOrigin( player.getWidth() / 2, player.getHeight() / 2 );
    this.factory = new TrajectoryFactory( this );
    newGame();
  }

  public void run()
  {
    while ( this.running )
    {
      tick();
      repaint();
      try
      {
        Thread.sleep( 50 );
      }
      catch ( InterruptedException ex )
      {
        return;
      }
    }
  }

  synchronized void tick()
  {
    if ( this.gameOver )
    {
      return;
    }
    ++GameResources.elapsed;
    // Enemies fly 2 a tick, shots faster.
    advance( this.enemies, 2 );
    advance( this.enemyShots, GameResources.shotSpeed );
    advance( this.playerShots, GameResources.shotSpeed );
    for ( int i = 0; i < this.enemies.size(); ++i )
    {
      Actor enemy = (Actor) this.enemies.elementAt( i );
      enemy.nextFrame();
      // Every enemy fires on the same tick, aimed by targetPath at where the player stands at that
      // moment.
      if ( GameResources.elapsed % GameResources.fireDelay == 0 )
      {
        this.enemyShots.addElement( shot( this.factory.targetPath( enemy ) ) );
      }
    }
    // Both loops run backwards so removing a shot or an enemy never shifts one not yet visited;
    // the break is needed because shot i is gone and must not be tested again.
    for ( int i = this.playerShots.size() - 1; i >= 0; --i )
    {
      for ( int j = this.enemies.size() - 1; j >= 0; --j )
      {
        if ( ( (Actor) this.playerShots.elementAt( i ) ).overlaps( (Actor) this.enemies.elementAt( j ), false ) )
        {
          this.playerShots.removeElementAt( i );
          this.enemies.removeElementAt( j );
          ++Position.score;
          break;
        }
      }
    }
    // Player shots are settled first, so an enemy shot down this tick cannot also hit the player.
    if ( hitsPlayer( this.enemies ) || hitsPlayer( this.enemyShots ) )
    {
      this.gameOver = true;
      // saveAndTrim keeps only the highest score and loadAll lists the best first, so element 0 is
      // the best; open must come before loadAll.
      ScoreStore.saveAndTrim();
      ScoreStore.open();
      GameResources.bestScore = ScoreStore.loadAll()[0].getScore();
      ScoreStore.close();
    }
    else if ( this.enemies.isEmpty() )
    {
      // advance also removes enemies that ran past their path's end, so a wave that escapes still
      // raises the stage.
      ++GameResources.stage;
      newWave();
    }
  }

  protected synchronized void keyPressed( int keyCode )
  {
    int action = getGameAction( keyCode );
    // While the game is over only FIRE acts, restarting the game; movement keys are ignored.
    if ( this.gameOver )
    {
      if ( action == FIRE )
      {
        newGame();
      }
    }
    else if ( action == FIRE )
    {
      this.playerShots.addElement( shot( TrajectoryFactory.shotPath( this.target, 0, 0 ) ) );
    }
    else if ( action == LEFT || action == RIGHT )
    {
      int x = this.target.getScreenX() + ( action == LEFT ? -10 : 10 );
      // x is clamped to 0..240, the field's width, so the player's centre stays on screen; e.g.
      // from 235, RIGHT gives 240.
      this.target.setPosition( Math.max( 0, Math.min( 240, x ) ), this.target.getScreenY() );
    }
  }

  protected synchronized void paint( Graphics g )
  {
    g.setClip( 0, 0, getWidth(), getHeight() );
    g.setColor( 0x000000 );
    g.fillRect( 0, 0, getWidth(), getHeight() );
    this.target.draw( g );
    draw( g, this.enemies );
    draw( g, this.enemyShots );
    draw( g, this.playerShots );
    // TiledSprite.draw leaves its own clip behind.
    g.setClip( 0, 0, getWidth(), getHeight() );
    g.setColor( 0xFFFFFF );
    g.drawString( "Score " + Position.score, 0, 0, Graphics.TOP | Graphics.LEFT );
    if ( this.gameOver )
    {
      g.drawImage( GameResources.gameOverImg, 120, 140, Graphics.HCENTER | Graphics.VCENTER );
      g.drawString( "Best " + GameResources.bestScore, 120, 180, Graphics.TOP | Graphics.HCENTER );
    }
  }

  private void newGame()
  {
    Position.score = 0;
    GameResources.stage = 0;
    this.enemies.removeAllElements();
    this.enemyShots.removeAllElements();
    this.playerShots.removeAllElements();
    // With the centred origin, y = 320 - height leaves the sprite's bottom half its height above
    // the screen's bottom: height 20 spans 290 to 310.
    this.target.setPosition( 120, 320 - this.target.getHeight() );
    this.gameOver = false;
    newWave();
  }

  private void newWave()
  {
    // Sheets cycle with the stage: stage 1 uses sheet 1, and the index wraps back to 0 after the
    // last sheet.
    int sheet = GameResources.stage % this.resources.enemyImages.length;
    // The three enemies get levelPath arguments (60,80), (120,160) and (180,240).
    for ( int i = 1; i <= 3; ++i )
    {
      this.enemies.addElement( new Actor( this.resources.enemyImages[sheet], this.resources.getFrameWidth( sheet, 0 ),
          this.resources.getFrameHeight( sheet, 0 ), TrajectoryFactory.levelPath( GameResources.stage, 60 * i, 80 * i ) ) );
    }
  }

  private Actor shot( Path path )
  {
    Image peng = this.resources.pengImg;
    return new Actor( peng, peng.getWidth(), peng.getHeight(), path );
  }

  /**
   * Moves each actor step along its path and drops those that have run past the end.
   */
  private void advance( Vector actors, int step )
  {
    // Backwards, so removing an actor does not skip the one after it.
    for ( int i = actors.size() - 1; i >= 0; --i )
    {
      if ( !( (Actor) actors.elementAt( i ) ).move( step ) )
      {
        actors.removeElementAt( i );
      }
    }
  }

  private boolean hitsPlayer( Vector actors )
  {
    for ( int i = 0; i < actors.size(); ++i )
    {
      if ( this.target.overlaps( (Actor) actors.elementAt( i ), false ) )
      {
        return true;
      }
    }
    return false;
  }

  private void draw( Graphics g, Vector sprites )
  {
    for ( int i = 0; i < sprites.size(); ++i )
    {
      ( (Actor) sprites.elementAt( i ) ).draw( g );
    }
  }
}
