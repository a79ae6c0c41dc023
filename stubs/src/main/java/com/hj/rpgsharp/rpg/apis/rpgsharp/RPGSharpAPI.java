// Stand-in for the RPGSharp plugin API (no registry serves it): the entry point to its APIs.
package com.hj.rpgsharp.rpg.apis.rpgsharp;

public class RPGSharpAPI {

    private static final RPGItemAPI RPG_ITEM_API = new RPGItemAPI();

    public static RPGItemAPI getRPGItemAPI() {
        return RPG_ITEM_API;
    }
}
