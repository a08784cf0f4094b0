/*
 * Saves and loads a mapping from key numbers to melody numbers in the app-private file
 * KeyMapping.cfg through java.util.Properties. save writes the list given to the constructor, and
 * load copies what it finds into the shared PublicParameters.keyMapping.
 */
package xx.fjnuit.communicate;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Properties;

import xx.fjnuit.Global.PublicParameters;

public class KeyToMidi
{
    Properties properties;

    Context myContext;
    ArrayList<DAOKeyToMidi> keyList;

    public KeyToMidi(Context context, ArrayList<DAOKeyToMidi> keyList)
    {
        this.myContext = context;
        this.keyList = keyList;
    }
    /**
     * The whole file is rewritten after each put, so the last write holds every entry. An empty
     * list writes nothing and leaves any older file in place, and a write error is printed while
     * the loop goes on.
     */
    public void save()
    {
        properties = new Properties();
        for(int i=0;i<keyList.size();i++)
        {
            DAOKeyToMidi daoKeyToMidi = keyList.get(i);
            String keyString = String.valueOf(daoKeyToMidi.getKey());
            String melodyString = String.valueOf(daoKeyToMidi.getMelody());

            properties.put(keyString, melodyString);
            try{
                FileOutputStream fos = myContext.openFileOutput("KeyMapping.cfg", myContext.MODE_PRIVATE);
                try {
                    properties.store(fos, "");
                } finally {
                    fos.close();
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean load()
    {
        properties = new Properties();
        // A missing or unreadable file is ignored, which leaves properties empty.
        try
        {
            FileInputStream fis = myContext.openFileInput("KeyMapping.cfg");
            try {
                properties.load(fis);
            } finally {
                fis.close();
            }
        }catch(Exception e)
        {
        }
        // Only keys 0 to 126 are read back, so a byte key saved as a negative number or as 127 is
        // never loaded.
        for(int i=0;i<127;i++)
        {
            String tempKeyString = String.valueOf(i);
            if(properties.containsKey(tempKeyString))
            {
                String tempMelodyString = properties.get(tempKeyString).toString();
                PublicParameters.keyMapping.put(tempKeyString, tempMelodyString);
            }
        }
        // The count covers the whole shared map, not just the entries copied here, since nothing
        // clears it first.
        if(PublicParameters.keyMapping.size() == 88)
        {
            return true;
        }else
        {
            return false;
        }
    }
}
