/*
 * Mutable pair of a key byte and a melody byte; KeyToMidi.save writes each pair as one string
 * property.
 */
package xx.fjnuit.communicate;

public class DAOKeyToMidi
{
    private byte key;
    private byte melody;

    public byte getKey()
    {
        return key;
    }

    public void setKey(byte key)
    {
        this.key = key;
    }

    public byte getMelody()
    {
        return melody;
    }

    public void setMelody(byte melody)
    {
        this.melody = melody;
    }
}
