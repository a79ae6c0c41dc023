// Stand-in for the RPGSharp plugin API (no registry serves it): fired when the RPG items reload.
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem;

import org.bukkit.event.Event;

public class RPGItemReloadEvent extends Event {
}
