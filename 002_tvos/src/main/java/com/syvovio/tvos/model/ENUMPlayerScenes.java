/*
 * Lists five player scenes, from EN_PLAYER_SCENES_ATV to EN_PLAYER_SCENES_OTHER, with no
 * behaviour.
 */
package com.syvovio.tvos.model;

public enum ENUMPlayerScenes {

	EN_PLAYER_SCENES_ATV,
	EN_PLAYER_SCENES_DTV,
	EN_PLAYER_SCENES_MMP,
	EN_PLAYER_SCENES_NET,
	EN_PLAYER_SCENES_OTHER
}
