/*
 * Stores a user profile both as a Firestore document and as a Parcelable passed between Android
 * components. writeToParcel and the Parcel constructor form a pair that must list fields in the
 * same order, and cloneUser runs that pair through one Parcel to copy the object. setArraySearch()
 * derives combined keys from languages, wantVisitCountry and interest, and age() hands the
 * birthday to DateUtil.
 */
package com.nornevik.nornevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.GeoPoint;
import com.nornevik.nornevik.utils.DateUtil;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A users/{id} document. Firestore maps it through the no-arg constructor and the bean accessors;
 * onMap and online are one field each, readable as isOnMap/onMap and isOnline.
 */
public class User implements IUser, Parcelable {
    private String id;
    private String name;
    private String avatar;
    /**
     * Named l so it maps to the same "l" field that CustomGeoFirestore reads as a location.
     */
    private GeoPoint l;
    private boolean onMap;
    /**
     * True by default, so a document without this field maps to onSearch true.
     */
    private boolean onSearch = true;
    private boolean online;
    private boolean banned;
    private boolean deleted;
    /**
     * Starts as a fresh UserSetting so a new object has one; the Parcel constructor replaces it
     * with whatever was written, null included.
     */
    private UserSetting setting = new UserSetting();
    private String homeCountry;
    private String currentCity;
    private List<String> wantVisitCountry = new ArrayList<>();
    /**
     * Empty strings rather than null by default, for this field and introduction.
     */
    private String oneMessage = "";
    private String introduction = "";
    private String birthday;
    private String sex;
    private List<String> photos = new ArrayList<>();
    private List<String> interest = new ArrayList<>();
    private ArrayList<String> languages = new ArrayList<>();
    private List<String> blockUserList = new ArrayList<>();
    private int matePoint;
    /**
     * Starts empty; a Parcel written from a null map, or the setter, can make it null.
     */
    private Map<String, ClubsContent> clubList = new HashMap<>();
    private TranslationStatus translationStatus;
    private SysInfo sysInfo;
    /**
     * Null until either setArraySearch overload runs or Firestore fills it.
     */
    private List<String> arraySearch;
    private String fcmToken;

    public User() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public GeoPoint getL() {
        return l;
    }

    public void setL(GeoPoint l) {
        this.l = l;
    }

    public boolean isOnMap() {
        return onMap;
    }

    /** Kotlin's `onMap` spelling of the same state. */
    @Exclude
    public boolean getOnMap() {
        return onMap;
    }

    public void setOnMap(boolean onMap) {
        this.onMap = onMap;
    }

    public boolean isOnSearch() {
        return onSearch;
    }

    public void setOnSearch(boolean onSearch) {
        this.onSearch = onSearch;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public UserSetting getSetting() {
        return setting;
    }

    public void setSetting(UserSetting setting) {
        this.setting = setting;
    }

    public String getHomeCountry() {
        return homeCountry;
    }

    public void setHomeCountry(String homeCountry) {
        this.homeCountry = homeCountry;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public List<String> getWantVisitCountry() {
        return wantVisitCountry;
    }

    public void setWantVisitCountry(List<String> wantVisitCountry) {
        this.wantVisitCountry = wantVisitCountry;
    }

    public String getOneMessage() {
        return oneMessage;
    }

    public void setOneMessage(String oneMessage) {
        this.oneMessage = oneMessage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getInterest() {
        return interest;
    }

    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<String> languages) {
        this.languages = languages;
    }

    public List<String> getBlockUserList() {
        return blockUserList;
    }

    public void setBlockUserList(List<String> blockUserList) {
        this.blockUserList = blockUserList;
    }

    public int getMatePoint() {
        return matePoint;
    }

    public void setMatePoint(int matePoint) {
        this.matePoint = matePoint;
    }

    public Map<String, ClubsContent> getClubList() {
        return clubList;
    }

    public void setClubList(Map<String, ClubsContent> clubList) {
        this.clubList = clubList;
    }

    public TranslationStatus getTranslationStatus() {
        return translationStatus;
    }

    public void setTranslationStatus(TranslationStatus translationStatus) {
        this.translationStatus = translationStatus;
    }

    public SysInfo getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(SysInfo sysInfo) {
        this.sysInfo = sysInfo;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public List<String> getArraySearch() {
        return arraySearch;
    }

    /**
     * Builds the combined keys UsersFragment queries with (one array clause per query): for every
     * language L, destination C and interest I: "L_C_I", "L_I", "C_I", "I", and "L_C".
     */
    public void setArraySearch() {
        // Null lists count as empty: with no interests only the language-country pairs come out,
        // and with no languages or no destinations those pairs are absent too.
        List<String> langs = languages != null ? languages : new ArrayList<>();
        List<String> countries = wantVisitCountry != null ? wantVisitCountry : new ArrayList<>();
        List<String> interests = interest != null ? interest : new ArrayList<>();
        List<String> keys = new ArrayList<>();
        // Example: languages [en], destinations [FR] and interests [ski] give, in order, ski,
        // en_ski, FR_ski, en_FR_ski, then en_FR, five keys.
        for (String i : interests) {
            addKey(keys, i);
            for (String lang : langs) addKey(keys, lang + "_" + i);
            for (String c : countries) addKey(keys, c + "_" + i);
            for (String lang : langs) for (String c : countries) addKey(keys, lang + "_" + c + "_" + i);
        }
        for (String lang : langs) for (String c : countries) addKey(keys, lang + "_" + c);
        // Replaces any earlier list outright instead of merging with it.
        arraySearch = keys;
    }

    /** Firestore's setter for the stored list. */
    public void setArraySearch(List<String> arraySearch) {
        this.arraySearch = arraySearch;
    }

    private static void addKey(List<String> keys, String key) {
        // Drops repeats while keeping first-seen order; each check scans the list, so the cost
        // grows with the square of the key count.
        if (!keys.contains(key)) keys.add(key);
    }

    /** Whole years from the "yyyyMMdd" birthday; 0 when it is missing. */
    public int age() {
        // Slashes are stripped first, so "1990/05/17" and "19900517" are read alike.
        return DateUtil.calcAge(birthday == null ? null : birthday.replace("/", ""));
    }

    /** A copy whose lists, maps and setting are separate objects, for before/after comparison. */
    public User cloneUser() {
        // A pooled Parcel holds the serialized copy; reading it back through the Parcel
        // constructor yields new lists and maps.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start, since writing left the position at the end and reading from
            // there would find nothing.
            parcel.setDataPosition(0);
            return new User(parcel);
        } finally {
            // Returned to the pool in finally, so it is released even if reading throws.
            parcel.recycle();
        }
    }

    /**
     * Each read must match writeToParcel in order and type, since the Parcel holds bare values
     * with no field names. A new field has to be added at the same place in both.
     */
    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        // A presence byte comes first; the two reads run left to right, latitude then longitude,
        // as they were written.
        if (in.readByte() != 0) l = new GeoPoint(in.readDouble(), in.readDouble());
        onMap = in.readByte() != 0;
        onSearch = in.readByte() != 0;
        online = in.readByte() != 0;
        banned = in.readByte() != 0;
        deleted = in.readByte() != 0;
        setting = in.readParcelable(UserSetting.class.getClassLoader());
        homeCountry = in.readString();
        currentCity = in.readString();
        // createStringArrayList gives null for a list written as null, so list fields may come
        // back null even though the field defaults are empty lists.
        wantVisitCountry = in.createStringArrayList();
        oneMessage = in.readString();
        introduction = in.readString();
        birthday = in.readString();
        sex = in.readString();
        photos = in.createStringArrayList();
        interest = in.createStringArrayList();
        languages = in.createStringArrayList();
        blockUserList = in.createStringArrayList();
        matePoint = in.readInt();
        // -1 marks a null map and 0 an empty one, so the two stay distinct through the round trip.
        int clubCount = in.readInt();
        if (clubCount >= 0) {
            clubList = new HashMap<>();
            for (int i = 0; i < clubCount; i++) {
                String key = in.readString();
                // Key then value, the order writeToParcel used for each entry.
                clubList.put(key, in.readParcelable(ClubsContent.class.getClassLoader()));
            }
        } else {
            clubList = null;
        }
        // A flag byte then two boxed values; timesOnDay is read before lastUsedAt, matching the
        // write.
        if (in.readByte() != 0) {
            translationStatus = new TranslationStatus();
            translationStatus.setTimesOnDay((Integer) in.readValue(Integer.class.getClassLoader()));
            translationStatus.setLastUsedAt((Date) in.readValue(Date.class.getClassLoader()));
        }
        sysInfo = in.readParcelable(SysInfo.class.getClassLoader());
        arraySearch = in.createStringArrayList();
        fcmToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        // A flag byte so the reader knows whether two doubles follow.
        dest.writeByte((byte) (l != null ? 1 : 0));
        if (l != null) {
            dest.writeDouble(l.getLatitude());
            dest.writeDouble(l.getLongitude());
        }
        dest.writeByte((byte) (onMap ? 1 : 0));
        dest.writeByte((byte) (onSearch ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (banned ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeParcelable(setting, flags);
        dest.writeString(homeCountry);
        dest.writeString(currentCity);
        dest.writeStringList(wantVisitCountry);
        dest.writeString(oneMessage);
        dest.writeString(introduction);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeStringList(photos);
        dest.writeStringList(interest);
        dest.writeStringList(languages);
        dest.writeStringList(blockUserList);
        dest.writeInt(matePoint);
        // -1 lets the reader rebuild a null map instead of an empty one.
        if (clubList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(clubList.size());
            for (Map.Entry<String, ClubsContent> e : clubList.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeParcelable(e.getValue(), flags);
            }
        }
        // The reader rebuilds translationStatus from just timesOnDay and lastUsedAt through its
        // no-arg constructor and setters.
        dest.writeByte((byte) (translationStatus != null ? 1 : 0));
        if (translationStatus != null) {
            dest.writeValue(translationStatus.getTimesOnDay());
            dest.writeValue(translationStatus.getLastUsedAt());
        }
        dest.writeParcelable(sysInfo, flags);
        dest.writeStringList(arraySearch);
        dest.writeString(fcmToken);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // The array holds nulls for the caller to fill.
            return new User[size];
        }
    };
}
