/*
 * Holds the app's fixed settings: the privacy link, the share prefix, the tab titles, the
 * favorites table SQL and database name and version, and the catalogue of magazines for each tab.
 * initialContents() rebuilds contentOfTab from scratch, adding one list per tab in the same order
 * as tabTitles and ending with the shared Content.favorites list as the last tab. Every Content
 * constructor asks MainActivity.myDB whether its id is a favorite, so that database must be open
 * before initialContents() runs. Both lists are cleared first, so calling it again rebuilds the
 * catalogue instead of appending to it.
 */
package com.prirorio.worldmagazines;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /////////////// Change these strings

    public static final String privacyPolicyUrl = "https://apps.example/privacy_policy";

    public static final String shareNews = "You should see:";

    /////////////// Change these Arrays
    public static final int tabCount = 7;

    /**
     * Seven titles, matching tabCount and the seven lists initialContents() adds; index i here
     * names the list at index i of contentOfTab, with the last title paired with
     * Content.favorites.
     */
    public static final String[] tabTitles = {"Technology","Game","Automotive","Music","Travel","Parenting","Favorites"};

    /**
     * Outer index is the tab position, inner list is that tab's entries. The reference is final
     * but the list is mutable, and it stays empty until initialContents() fills it.
     */
    public static final List<List<Content>> contentOfTab = new ArrayList<>();

    /////////////// Favorite list data base parameters
    public static final String dbCreate = "create table favorites (id int, name text,mUrl text,wUrl text,photo int)";
    /**
     * Run by DBHelper.onUpgrade before the table is recreated, so any version change discards all
     * saved favorites.
     */
    public static final String dbDelete = "DROP TABLE IF EXISTS favorites";
    public static final String dbName = "usnews.db";
    /**
     * A rename must change dbCreate and dbDelete too.
     */
    public static final String favTableName = "favorites";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates the favorites table.
     */
    public static final int dbVersion = 1;


    //////////////// Fill the content Arrays
    public static void initialContents() {
        // Without the second clear, every rebuilt entry that is already a favorite would be added
        // to Content.favorites again by its constructor, and the Favorites tab would show
        // duplicates.
        contentOfTab.clear();
        Content.favorites.clear();

        // The first argument is the key stored in the favorites table, so each id must stay unique
        // across all tabs and unchanged over time, or a saved favorite would attach to a different
        // magazine or be lost.
        List<Content> itnews = new ArrayList<>();
        itnews.add(new Content(10,"Computer World","http://www.computerworld.com/","http://www.computerworld.com/",R.drawable.computernews));
        itnews.add(new Content(11,"PC Magazine","http://www.pcmag.com/","http://www.pcmag.com/",R.drawable.pcmag));
        itnews.add(new Content(12,"Wired","https://www.wired.com/","https://www.wired.com/",R.drawable.wired));
        itnews.add(new Content(13,"MIT Technology Review","https://www.technologyreview.com/","https://www.technologyreview.com/",R.drawable.mittechnologyreview));
        itnews.add(new Content(14,"Popular Mechanics","https://www.popularmechanics.com/","https://www.popularmechanics.com/",R.drawable.popularmechanics));
        itnews.add(new Content(15,"American Scientist","https://www.americanscientist.org/","https://www.americanscientist.org/",R.drawable.americanscientist));
        itnews.add(new Content(16,"Fast Company","https://www.fastcompany.com/","https://www.fastcompany.com/",R.drawable.fastcompany));
        itnews.add(new Content(17,"T3","https://www.t3.com/tech","https://www.t3.com/tech",R.drawable.t3));
        itnews.add(new Content(18,"Science Focus","http://www.sciencefocus.com/science-technology","http://www.sciencefocus.com/science-technology",R.drawable.sciencefocus));
        itnews.add(new Content(19,"Cnet","https://www.cnet.com/news/","https://www.cnet.com/news/",R.drawable.cnet));
        // Tabs are added in display order, and the position in contentOfTab must line up with the
        // same index in tabTitles.
        contentOfTab.add(itnews);

        List<Content> games = new ArrayList<>();
        games.add(new Content(50,"Game Informer","http://www.gameinformer.com/","http://www.gameinformer.com/",R.drawable.gameinformer));
        games.add(new Content(51,"PC Gamer","http://www.pcgamer.com/","http://www.pcgamer.com/",R.drawable.pcgamer));
        games.add(new Content(52,"Electronic Gaming","http://www.egmnow.com/","http://www.egmnow.com/",R.drawable.egmnow));
        games.add(new Content(53,"NF Magazine","http://www.nintendoforcemagazine.com/","http://www.nintendoforcemagazine.com/",R.drawable.nf));
        games.add(new Content(54,"Games Radar","http://www.gamesradar.com/","http://www.gamesradar.com/",R.drawable.gamesradar));
        games.add(new Content(55,"Play Meter","http://www.playmeter.com/","http://www.playmeter.com/",R.drawable.playmeter));
        games.add(new Content(56,"GamePro","https://www.gamepro.de/","https://www.gamepro.de/",R.drawable.gamepro));
        contentOfTab.add(games);

        List<Content> auto = new ArrayList<>();
        auto.add(new Content(94,"Car And Driver","http://www.caranddriver.com/","http://www.caranddriver.com/",R.drawable.carandriver));
        auto.add(new Content(95,"Motor Trend","http://www.motortrend.com/","http://www.motortrend.com/",R.drawable.motortrend));
        auto.add(new Content(96,"Hot Road","http://www.hotrod.com/","http://www.hotrod.com/",R.drawable.hotroad));
        auto.add(new Content(97,"Road & Track","http://www.roadandtrack.com/","http://www.roadandtrack.com/",R.drawable.roadandtrack));
        auto.add(new Content(98,"Automobile Magazine","https://www.automobilemag.com/","https://www.automobilemag.com/",R.drawable.automobilemagazine));
        auto.add(new Content(99,"Auto Week","http://autoweek.com/","http://autoweek.com/",R.drawable.autoweek));
        auto.add(new Content(100,"Off-Road Adventures","http://www.offroadadventures.com/","http://www.offroadadventures.com/",R.drawable.off_road_adventures));
        auto.add(new Content(101,"Four Wheeler","http://www.fourwheeler.com/","http://www.fourwheeler.com/",R.drawable.fourwheeler));
        auto.add(new Content(102,"Hemmings Motor News","https://www.hemmings.com/","https://www.hemmings.com/",R.drawable.hemmingsmotornews));
        contentOfTab.add(auto);

        List<Content> music = new ArrayList<>();
        music.add(new Content(79,"Rolling Stone","http://www.rollingstone.com/","http://www.rollingstone.com/",R.drawable.rollingstone));
        music.add(new Content(80,"Revolver","http://www.revolvermag.com/","http://www.revolvermag.com/",R.drawable.revolver));
        music.add(new Content(81,"Alternative Press","http://www.altpress.com/","http://www.altpress.com/",R.drawable.alternativepress));
        music.add(new Content(82,"Billboard","http://www.billboard.com/","http://www.billboard.com/",R.drawable.billboard));
        music.add(new Content(83,"CCM","http://www.ccmmagazine.com/","http://www.ccmmagazine.com/",R.drawable.ccm));
        music.add(new Content(84,"Down Beat","http://www.downbeat.com//","http://www.downbeat.com/",R.drawable.downbeat));
        music.add(new Content(85,"Guitar Player","http://www.guitarplayer.com/","http://www.guitarplayer.com//",R.drawable.guitarplayer));
        music.add(new Content(86,"Decibel","http://decibelmagazine.com/","http://decibelmagazine.com/",R.drawable.decibel));
        music.add(new Content(87,"Bass Player","http://www.bassplayer.com/","http://www.bassplayer.com/",R.drawable.bassplayer));
        contentOfTab.add(music);

        List<Content> travel = new ArrayList<>();
        // Ids in this tab are not in ascending order; display order follows the order of the add
        // calls, not the ids.
        travel.add(new Content(92,"US Travel","https://www.ustravel.org/","https://www.ustravel.org/",R.drawable.ustravel));
        travel.add(new Content(93,"National Geographic Traveler","http://travel.nationalgeographic.com/travel/traveler-magazine/","http://travel.nationalgeographic.com/travel/traveler-magazine/",R.drawable.ngtravel));
        travel.add(new Content(88,"Condé Nast Traveler","http://www.cntraveler.com/","http://www.cntraveler.com/",R.drawable.cnt));
        travel.add(new Content(89,"Destinations Travel","http://www.destinationstravelmagazine.com/","http://www.destinationstravelmagazine.com/",R.drawable.logo));
        travel.add(new Content(90,"Ferry Travel","http://www.ferrytravel.com/","http://www.ferrytravel.com/",R.drawable.ferrytravel));
        travel.add(new Content(91,"Texas Highways","http://www.texashighways.com/","http://www.texashighways.com/",R.drawable.texashighway));
        contentOfTab.add(travel);

        List<Content> parent = new ArrayList<>();
        parent.add(new Content(110,"Parents","http://www.parents.com/","http://www.parents.com/",R.drawable.parents));
        parent.add(new Content(112,"American Baby","http://www.parents.com/american-baby-magazine/","http://www.parents.com/american-baby-magazine/",R.drawable.logo));
        contentOfTab.add(parent);

        // Adds the favorites list itself rather than a copy, so addFav and removeFav change this
        // tab's contents directly, and the screen updates once its adapter is notified.
        contentOfTab.add(Content.favorites);
    }

}
