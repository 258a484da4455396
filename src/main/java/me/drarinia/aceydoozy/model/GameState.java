/*
 * Plain holder for one game's stats, all kept as strings, plus the long row id of its stats row.
 * GameDatabase.insertState copies each string field into the column of the same meaning, and
 * updateState writes back only backToGameOver. No setter parses or validates its value, so any
 * string, including null, is passed through as given.
 */
package me.drarinia.aceydoozy.model;

public class GameState {
    //column id
    private long columnId;
    //bank
    private String bank;
    //ante
    private String ante;
    //bet
    private String bet;
    //toGo
    private String toGo;
    //level
    private String level;
    //turns
    private String turns;
    //rounds
    private String rounds;
    /**
     * Stored in back_to_game_over, the only column GameDatabase.updateState changes.
     */
    private String backToGameOver;
    /**
     * Stored in count_game_over by insertState; updateState never writes it.
     */
    private String countGameOver;
    //seconds
    private String seconds;
    /**
     * Stored in the time_one column by insertState.
     */
    private String timeOne;

    /**
     * Returns 0 until setColumnId is called, since the field is never initialized otherwise.
     */
    public long getColumnId() {
        return columnId;
    }

    /**
     * Set by GameDatabase.insertState to the new row id, or -1 on a failed insert. It stays 0 until
     * then.
     */
    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setBank(String mValue)
    {
        bank = mValue;
    }
    public String getBank()
    {
        return bank;
    }
    public void setAnte(String mValue)
    {
        ante = mValue;
    }
    public String getAnte()
    {
        return ante;
    }
    public void setBet(String mValue)
    {
        bet = mValue;
    }
    public String getBet()
    {
        return bet;
    }
    public void setToGo(String mValue)
    {
        toGo = mValue;
    }
    public String getToGo()
    {
        return toGo;
    }
    public void setLevel(String mValue)
    {
        level = mValue;
    }
    public String getLevel()
    {
        return level;
    }
    public void setTurns(String mValue)
    {
        turns = mValue;
    }
    public String getTurns()
    {
        return turns;
    }
    public void setRounds(String mValue)
    {
        rounds = mValue;
    }
    public String getRounds()
    {
        return rounds;
    }
    public void setBackToGameOver(String mValue)
    {
        backToGameOver = mValue;
    }
    public String getBackToGameOver()
    {
        return backToGameOver;
    }
    public void setCountGameOver(String mValue)
    {
        countGameOver = mValue;
    }
    public String getCountGameOver()
    {
        return countGameOver;
    }
    public void setSeconds(String mValue)
    {
        seconds = mValue;
    }
    public String getSeconds()
    {
        return seconds;
    }
    public void setTimeOne(String mValue)
    {
        timeOne = mValue;
    }
    public String getTimeOne()
    {
        return timeOne;
    }
}
