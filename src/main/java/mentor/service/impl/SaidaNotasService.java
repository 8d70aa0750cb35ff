package mentor.service.impl;

import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;

import java.util.Date;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

/**
 * The exits (saídas) of own invoices for delivery.
 */
public class SaidaNotasService extends Service {

    /**
     * Saves the exit ("saida") with its notes.
     */
    public Object saveUpdateSaidaNotas(CoreRequestContext request) throws ExceptionDatabase {
        SaidaNotas saida = (SaidaNotas) request.getAttribute("saida");
        if (saida.getDataCadastro() == null) {
            saida.setDataCadastro(new Date());
        }
        for (SaidaNotasSaida s : saida.getSaidaNotasSaida()) {
            s.setSaidaNotas(saida);
        }
        return CoreBaseDAO.GENERIC_DAO.saveOrUpdate(saida);
    }

    /**
     * True when the note ("nota") is in no exit yet.
     */
    public Boolean verificarSaidaNota(CoreRequestContext request) {
        return findSaidaNotasFromNotaFiscalPropria(request) == null;
    }

    /**
     * The exit that holds the note ("nota"), or null.
     */
    public SaidaNotas findSaidaNotasFromNotaFiscalPropria(CoreRequestContext request) {
        return (SaidaNotas) CoreBdUtil.getInstance().getSession()
                .createQuery("select s.saidaNotas from SaidaNotasSaida s where s.notaFiscalPropria = :nota order by s.identificador")
                .setParameter("nota", request.getAttribute("nota"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
