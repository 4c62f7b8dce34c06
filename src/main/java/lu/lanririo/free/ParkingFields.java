/*
 * Holds one parking entry: its title, free and total counts, coordinates and favourite flag. The
 * fields are package-visible and read directly by the widget code. CompareFreeSpots orders entries
 * by free spaces, most first. The two Sort comparators compare only pairs that are both
 * favourites, or both not. Any other pair counts as equal.
 */
package lu.lanririo.free;

import java.util.Comparator;

public class ParkingFields {
	String title;
    Integer free;
    Integer total;
    double lat;
    double lon;
    boolean favourite;
    public ParkingFields(String title, Integer free,Integer total, double lat, double lon, boolean favourite){
        this.title = title;
        this.free = free;
        this.total = total;
        this.lat = lat;
        this.lon = lon;
        this.favourite = favourite;
    }
    public void setFavourite(boolean fav){
        this.favourite = fav;
    }
    static class SortFavourites implements Comparator<ParkingFields>{
        private boolean sortFl;
        public SortFavourites(boolean sortFl){
            this.sortFl = sortFl;
        }
        public int compare(ParkingFields one, ParkingFields another){
            if (one.favourite&&another.favourite)
               return sortFl? another.free - one.free : one.title.compareTo(another.title);
            return 0;
        }
    }
    static class SortNonFavourites implements Comparator<ParkingFields>{
        private boolean sortFl;
        public SortNonFavourites(boolean sortFl){
            this.sortFl = sortFl;
        }
        public int compare(ParkingFields one, ParkingFields another){
            if (!one.favourite && !another.favourite)
            return sortFl? another.free - one.free : one.title.compareTo(another.title);
            return 0;
        }
    }
    static class CompareFreeSpots implements Comparator<ParkingFields>{
        public int compare(ParkingFields one, ParkingFields another){
            // For one.free 3 and another.free 10 the result is 7, which is positive, so one sorts
            // after another.
            return another.free - one.free;
        }
    }
}
