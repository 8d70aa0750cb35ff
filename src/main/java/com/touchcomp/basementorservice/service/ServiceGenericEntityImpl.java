package com.touchcomp.basementorservice.service;

import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import java.io.Serializable;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The common work of an entity's service: find, list, save and delete its objects through the
 * entity's DAO.
 */
public class ServiceGenericEntityImpl<T, K extends Serializable> {

    private final CoreBaseDAO dao;

    protected ServiceGenericEntityImpl(Class<T> voClass) {
        this.dao = new CoreBaseDAO(voClass);
    }

    public CoreBaseDAO getDao() {
        return dao;
    }

    public T get(K identificador) {
        if (identificador == null) {
            return null;
        }
        try {
            return (T) dao.findByPrimaryKey(identificador);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public T getOrThrow(K identificador) throws ExceptionObjNotFound {
        T ret = get(identificador);
        if (ret == null) {
            throw new ExceptionObjNotFound(dao.getVOClass().getSimpleName() + " " + identificador + " não encontrado(a).");
        }
        return ret;
    }

    public List<T> findAll() {
        try {
            return dao.findAll();
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public T saveOrUpdate(T vo) {
        try {
            return (T) dao.saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public List<T> saveOrUpdate(List<T> vos) {
        try {
            dao.saveOrUpdateCollection(vos);
            return vos;
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public void delete(T vo) {
        try {
            dao.delete(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * The object as the database holds it now, out of the session as every read leaves it (the
     * rows that the refresh went through too, which the screen edits and saves again).
     */
    public T refresh(T vo) {
        if (vo != null) {
            CoreBdUtil.getInstance().getSession().refresh(vo);
            CoreBdUtil.getInstance().getSession().clear();
        }
        return vo;
    }
}
