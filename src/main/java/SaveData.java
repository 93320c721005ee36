/**
 * One saved game: its score and difficulty. bestScore is kept only in memory.
 */
public class SaveData
{
  /**
   * A plain holder with no checks; ScoreStoreTest expects loadAll to return these ordered by
   * score, highest first, and readScore to fill score and difficulty.
   */
  private int score;
  private int difficulty;
  private int bestScore;

  public int getScore()
  {
    return this.score;
  }

  public void setScore( int score )
  {
    this.score = score;
  }

  public int getDifficulty()
  {
    return this.difficulty;
  }

  public void setDifficulty( int difficulty )
  {
    this.difficulty = difficulty;
  }

  public void setBestScore( int bestScore )
  {
    this.bestScore = bestScore;
  }
}
