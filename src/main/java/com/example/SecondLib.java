/*
 * Computes the straight-line distance in meters between two points given latitude, longitude and
 * elevation: the haversine formula on a 6371 km sphere gives the surface distance, which is then
 * combined with the elevation difference by Pythagoras.
 */
package com.example;

import anywheresoftware.b4a.BA;

@BA.Version(1.00f)
@BA.ShortName("SecondLib")
public class SecondLib {

public static double distance(double lat1, double lat2, double lon1,
		double lon2, double el1, double el2) {
    
   final int R = 6371; 
   Double latDistance = Math.toRadians(lat2 - lat1);
   Double lonDistance = Math.toRadians(lon2 - lon1);
   Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
           + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
           * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
   Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
   Double distance = R * c * 1000; // convert to meters

   double height = el1 - el2;

   // The elevations must be in meters to match the surface distance before both are squared.
   distance = Math.pow(distance, 2) + Math.pow(height, 2);

   return Math.sqrt(distance);
}

}
