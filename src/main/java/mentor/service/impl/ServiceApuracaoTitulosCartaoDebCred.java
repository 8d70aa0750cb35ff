package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The daily assessment of the card titles of the NFC-e cash registers.
 */
public class ServiceApuracaoTitulosCartaoDebCred extends Service {

    /**
     * The assessment of the company "empresa" on the date "dataApuracao", or null.
     */
    public Object findApuracaoPorDataAndEmpresa(CoreRequestContext r) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoTitulosCartaoDebCred a where a.dataApuracao = :data and a.empresa = :empresa")
                .setParameter("data", r.getAttribute("dataApuracao"))
                .setParameter("empresa", r.getAttribute("empresa"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The cash registers of the company "empresa" opened on the date "dataApuracao".
     */
    public List findControleCaixaPorDataAndEmpresa(CoreRequestContext r) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NFCeControleCaixa c where c.dataAbertura = :data and c.empresa = :empresa order by c.identificador")
                .setParameter("data", r.getAttribute("dataApuracao"))
                .setParameter("empresa", r.getAttribute("empresa"))
                .list();
    }
}
