package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the NF-e layout versions.
 */
public class VersaoNFeService extends Service {

    /**
     * The versions that may be chosen: every registered one (a version has no active flag), by code.
     */
    public List pesquisarVersoesNFeAtivas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from VersaoNFe v order by v.codigo").list();
    }
}
