/*
 * Data holder for the castle home screen, combining the CastellanModel owner, material entries and
 * the entry image for each section.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class CastleHomeModel extends BaseModel {
    public CastellanModel duke;
    public ArrayList<MaterialModel> meterial;
    public String index_weapons_img;
    public String index_equipment_img;
    public String index_monster_img;
    public String index_mount_img;
    public String index_card_img;
}
