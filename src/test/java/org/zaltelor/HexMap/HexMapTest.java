/*
 * Checks HexMap's neighbour arithmetic and its half-cell column shift; both maps shift the odd
 * columns.
 */
package org.zaltelor.HexMap;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.zaltelor.Cartographer.ColorCell;

public class HexMapTest {

    @Test
    public void translationsFollowTheColumnParity(){
        // Column 3 is odd and shifted, so its upper neighbours keep y and its lower ones take y+1.
        // Column 0 is not shifted, so its upper ones take y-1, and points off the map come back
        // unchecked.
        HexMap map=new HexMap(5,5,new ColorCell(Color.BLACK,Color.BLACK),new Dimension(64,64),1);
        // An odd, shifted column
        assertEquals(new Point(4,2),map.translateNE(3,2));
        assertEquals(new Point(4,3),map.translateSE(3,2));
        assertEquals(new Point(2,2),map.translateNW(3,2));
        assertEquals(new Point(2,3),map.translateSW(3,2));
        // An even column, with neighbours off the map
        assertEquals(new Point(1,-1),map.translateNE(0,0));
        assertEquals(new Point(1,0),map.translateSE(0,0));
        assertEquals(new Point(-1,-1),map.translateNW(0,0));
        assertEquals(new Point(-1,0),map.translateSW(0,0));
    }

    @Test
    public void shiftedColumnsAreDrawnHalfACellLower(){
        HexMap map=new HexMap(2,1,new ColorCell(Color.BLUE,Color.BLUE),new Dimension(64,64),1);
        map.putCell(1,0,new ColorCell(Color.RED,Color.RED));
        // Two 64-pixel columns make 128 wide; one row is three half rows of 32, so 96 high. Column
        // 0 covers y 0 to 64 and column 1 covers y 32 to 96; pixels outside them are expected
        // black.
        assertEquals(new Dimension(128,96),map.getPreferredSize());
        map.setSize(map.getPreferredSize());
        map.doLayout();
        BufferedImage image=new BufferedImage(128,96,BufferedImage.TYPE_INT_RGB);
        map.paint(image.getGraphics());
        assertEquals(Color.BLUE.getRGB(),image.getRGB(32,60));
        assertEquals(Color.BLACK.getRGB(),image.getRGB(32,80));
        assertEquals(Color.BLACK.getRGB(),image.getRGB(96,28));
        assertEquals(Color.RED.getRGB(),image.getRGB(96,36));
        assertEquals(Color.RED.getRGB(),image.getRGB(96,92));
    }
}
