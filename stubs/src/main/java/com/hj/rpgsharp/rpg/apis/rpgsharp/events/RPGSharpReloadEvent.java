// Stand-in for the RPGSharp plugin API (no registry serves it): fired when RPGSharp reloads.
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import org.bukkit.event.Event;

public class RPGSharpReloadEvent extends Event {
}
