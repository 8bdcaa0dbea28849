/*
 * Holds one AdContainer reference, fixed at construction.
 */
package ads.player;

import video.AdContainer;

public final class PlayerHolder{
    public final AdContainer player;

    public PlayerHolder(AdContainer mediaPlayer){
        this.player=mediaPlayer;
    }
}
