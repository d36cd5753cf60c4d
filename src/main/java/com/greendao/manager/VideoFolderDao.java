/*
 * Maps VideoFolder objects to rows of the VIDEO_FOLDER table and back for greenDAO's AbstractDao.
 * DaoMaster calls createTable and dropTable when the schema is created or upgraded. The base class
 * then calls bindValues to fill insert and update statements, and readKey and readEntity to build
 * objects from cursor rows. The column order is held in three places: the Properties ordinals, the
 * CREATE TABLE column list, and the bind and cursor indexes. A column that is added or moved must
 * be changed in all three together.
 */
package com.greendao.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorvonix.cleanmaster.bean.VideoFolder;

/**
 * DAO for table "VIDEO_FOLDER", written by hand in the form greenDAO generates for the VideoFolder
 * entity (select is transient and has no column).
 */
public class VideoFolderDao extends AbstractDao<VideoFolder, Long> {

    public static final String TABLENAME = "VIDEO_FOLDER";

    /**
     * Properties of entity VideoFolder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the table's column order: ordinal n is bind index n+1 in
         * bindValues and cursor column offset+n in readEntity. For example, Size is ordinal 4,
         * bound at index 5 and read at offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property ParentPath = new Property(2, String.class, "parentPath", false, "PARENT_PATH");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Date = new Property(5, long.class, "date", false, "DATE");
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
    }

    public VideoFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VIDEO_FOLDER"
        // and does nothing when the table already exists; DaoMaster's OpenHelper passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PATH is UNIQUE, so a second row with the same path breaks the constraint on insert.
        // SIZE, DATE and DURATION are NOT NULL, matching the primitive long fields that bindValues
        // always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_FOLDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT UNIQUE ," + // 1: path
                "\"PARENT_PATH\" TEXT," + // 2: parentPath
                "\"NAME\" TEXT," + // 3: name
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"DATE\" INTEGER NOT NULL ," + // 5: date
                "\"DURATION\" INTEGER NOT NULL );"); // 6: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoFolder entity) {
        // Old bindings are cleared first so that a field left unbound below goes in as SQL NULL
        // rather than as an earlier entity's value. Only a null id, path, parent path or name can
        // be left unbound.
        stmt.clearBindings();

        // A null id stays NULL, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY column on
        // insert; updateKeyAfterInsert then writes that rowid back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String parentPath = entity.getParentPath();
        if (parentPath != null) {
            stmt.bindString(3, parentPath);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The three long fields are primitives and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDate());
        stmt.bindLong(7, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoFolder entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column of this entity's slice is _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoFolder readEntity(Cursor cursor, int offset) {
        VideoFolder entity = new VideoFolder();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoFolder entity, int offset) {
        // offset is where this entity's seven columns begin in the cursor row; with offset 0, for
        // example, NAME is column 3. Nullable text columns come back as null, while the NOT NULL
        // longs are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.getLong(offset + 4));
        entity.setDate(cursor.getLong(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoFolder entity, long rowId) {
        // Stores the rowid SQLite assigned on the object itself, so a row inserted as rowid 42
        // leaves the entity with id 42 and a key for later calls.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoFolder entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoFolder entity) {
        // Unlike getKey, this does not check for null: a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
