// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.player.PlayerFactory): makes the player a video view uses.
package com.dueeeke.videoplayer.player;

public interface PlayerFactory {
    AbstractPlayer createPlayer();
}
