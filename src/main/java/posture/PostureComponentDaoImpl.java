/*
 * Writes lists of PostureComponentEntity rows in one transaction per call, through an OR IGNORE
 * adapter for insertAll and an OR REPLACE adapter for insertOrUpdateAll. Both adapters bind rows
 * with bindComponent, which turns the type, the maps metadata and the points info into strings
 * through three converters owned by this DAO. A failure on any row undoes every row of that call.
 */
package posture;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.posture.data.PostureComponentEntity;
import app.posture.db.PostureComponentDao;
import com.dalletec.database.converters.MapsComponentDataTypeConverter;
import com.dalletec.database.converters.MapsMetadataTypeConverter;
import com.dalletec.database.converters.PointsInfoMapTypeConverter;

import java.util.List;

/**
 * Room DAO for posture component rows, with an OR IGNORE and an OR REPLACE statement sharing one
 * bind layout. An id of 0 lets SQLite pick the next id.
 */
public final class PostureComponentDaoImpl implements PostureComponentDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PostureComponentEntity> __insertionAdapterOfPostureComponentEntity;
    private final EntityInsertionAdapter<PostureComponentEntity> __insertionAdapterOfPostureComponentEntity_1;
    /**
     * There is one instance of each converter per DAO, and both adapters share them.
     */
    private final MapsComponentDataTypeConverter __mapsComponentDataTypeConverter = new MapsComponentDataTypeConverter();
    private final MapsMetadataTypeConverter __mapsMetadataTypeConverter = new MapsMetadataTypeConverter();
    private final PointsInfoMapTypeConverter __pointsInfoMapTypeConverter = new PointsInfoMapTypeConverter();

    public PostureComponentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPostureComponentEntity = new EntityInsertionAdapter<PostureComponentEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A conflicting row stays as stored, and the new one is dropped without an error.
                return "INSERT OR IGNORE INTO `PostureComponentEntity` (`id`,`feature_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PostureComponentEntity entity) {
                bindComponent(statement, entity);
            }
        };
        this.__insertionAdapterOfPostureComponentEntity_1 = new EntityInsertionAdapter<PostureComponentEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A conflicting row is deleted, and the new row is inserted in its place.
                return "INSERT OR REPLACE INTO `PostureComponentEntity` (`id`,`feature_id`,`type`,`color_int`,`maps_metadata`,`name`,`points_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PostureComponentEntity entity) {
                bindComponent(statement, entity);
            }
        };
    }

    /**
     * Indexes 1 to 7 match the column list of both queries, so a column added to one query needs a
     * bind here and the same column in the other query.
     */
    private void bindComponent(final SupportSQLiteStatement statement, final PostureComponentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getFeatureId());
        // The converted type is bound with bindString, so the converter must not return null for
        // any type.
        statement.bindString(3, __mapsComponentDataTypeConverter.fromComponentType(entity.getType()));
        if (entity.getColorInt() == null) {
            statement.bindNull(4);
        } else {
            // The boxed Integer unboxes to a long; for example, a colour int of -1 is stored as
            // -1.
            statement.bindLong(4, entity.getColorInt());
        }
        // The metadata converter may return null, and a null result becomes a NULL column.
        final String _mapsMetadata = __mapsMetadataTypeConverter.fromMapsMetadata(entity.getMapsMetadata());
        if (_mapsMetadata == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _mapsMetadata);
        }
        if (entity.getName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getName());
        }
        // Unlike maps metadata, points info has no null branch, so its converter must always
        // return a string.
        statement.bindString(7, __pointsInfoMapTypeConverter.fromPointsInfo(entity.getPointsInfo()));
    }

    @Override
    public void insertAll(final List<PostureComponentEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPostureComponentEntity.insert(entities);
            // The transaction is marked successful only after every row was inserted; an exception
            // skips this step and endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateAll(final List<PostureComponentEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPostureComponentEntity_1.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
