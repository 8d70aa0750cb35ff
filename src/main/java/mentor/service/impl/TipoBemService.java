package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the kinds of fixed assets.
 */
public class TipoBemService extends Service {

    /**
     * The kinds that depreciate: those with a yearly depreciation rate above zero.
     */
    public List findTiposBemDepreciaveis(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoBem t where t.taxaAnualDepreciacao > 0 order by t.descricao")
                .list();
    }
}
