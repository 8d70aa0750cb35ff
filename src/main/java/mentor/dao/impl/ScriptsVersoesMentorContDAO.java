/*
 * Reads, through the program's Hibernate session, the scripts stored for versions and the latest
 * version known. findScripts lists one version's scripts in identifier order. getUltimoScript
 * takes the version linked to the script with the highest identifier. getUltimoScriptVersao takes
 * the version with the highest identifier, whether or not it has any scripts.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class ScriptsVersoesMentorContDAO extends BaseDAO {

    public ScriptsVersoesMentorContDAO() {
        // The entity class is handed to BaseDAO through the constructor here, not by overriding
        // getVOClass.
        super(ScriptsVersoesMentorCont.class);
    }

    /**
     * The scripts of the version, in the order they were written.
     */
    public List findScripts(VersaoMentorControle versao) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ScriptsVersoesMentorCont s where s.versaoMentorControle = :versao order by s.identificador")
                .setParameter("versao", versao)
                .list();
    }

    /**
     * The version of the last script written, or null.
     */
    public VersaoMentorControle getUltimoScript() {
        // Sorting by identifier descending and keeping one row lets uniqueResult return the newest
        // script's version even when many scripts exist; with no scripts it gives null.
        return (VersaoMentorControle) CoreBdUtil.getInstance().getSession()
                .createQuery("select s.versaoMentorControle from ScriptsVersoesMentorCont s order by s.identificador desc")
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The last version registered, or null.
     */
    public VersaoMentorControle getUltimoScriptVersao() {
        // Same one-row pattern as above, over versions rather than scripts.
        return (VersaoMentorControle) CoreBdUtil.getInstance().getSession()
                .createQuery("from VersaoMentorControle v order by v.identificador desc")
                .setMaxResults(1)
                .uniqueResult();
    }
}
