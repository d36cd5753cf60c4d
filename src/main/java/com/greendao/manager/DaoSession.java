package com.greendao.manager;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorvonix.cleanmaster.bean.VideoFolder;

/**
 * Session of the schema, written by hand in the form greenDAO generates: holds one DAO per entity
 * and their identity scopes.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoFolderDaoConfig;

    private final VideoFolderDao videoFolderDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        videoFolderDaoConfig = daoConfigMap.get(VideoFolderDao.class).clone();
        videoFolderDaoConfig.initIdentityScope(type);

        videoFolderDao = new VideoFolderDao(videoFolderDaoConfig, this);

        registerDao(VideoFolder.class, videoFolderDao);
    }

    public VideoFolderDao getVideoFolderDao() {
        return videoFolderDao;
    }

}
