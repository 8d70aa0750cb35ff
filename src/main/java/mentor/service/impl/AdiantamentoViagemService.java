/*
 * Handles travel advances (AdiantamentoViagem) through request-based operations: each method reads
 * named attributes from a CoreRequestContext, calls a DAO from DAOFactory and returns what it
 * gets. Most string constants spell the name of one of these methods. Accounting integration runs
 * through three methods. adiantamentosPorPeriodo builds unsaved links, each carrying the
 * accounting batch (LoteContabil) produced for one advance. salvarIntegracao numbers and saves
 * each link's batch and then the integration header, and apagarRegistros removes the links, their
 * batches and the header.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AdiantamentoViagemService extends Service {

    public static final String VERIFICAR_CONJUNTO_TRANSPORTADOR = "verificarConjuntoTransportador";
    public static final String TRAZER_ULTIMO_SALDO = "trazerUltimoSaldo";
    public static final String SALVAR_ADIANTAMENTO_AND_CONTABILIZAR = "salvarAdiantamentoAndContabilizar";
    public static final String BUSCAR_ADIANTAMENTOS = "buscarAdiantamentos";
    public static final String DELETA_LOTE_IN_ADIANTAMENTO = "deleteLoteInAdiantamento";
    public static final String APAGAR_REGISTRO = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO_ADIANTAMENTO_AND_CONTABILIZAR = "salvarIntegracaoAdiantamentoAndContabilizar";
    public static final String ADIANTAMENTOS_POR_PERIODO = "adiantamentosPorPeriodo";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String DELETE_LOTE = "deleteLote";
    public static final String VERIFICAR_BLOQUEIO_ADIANTAMENTO_VIAGEM = "verificarBloqueioAdiantamentoViagem";
    public static final String FIND_ULTIMO_ADIANTAMENTO = "findUltimoAdiantamento";

    /**
     * Returns false as soon as the DAO reports one or more blocking records for the emission date
     * and company; a null or empty result means the advance is not blocked and gives true.
     */
    public boolean verificarBloqueioAdiantamentoViagem(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        List lista = DAOFactory.getInstance().getAdiantamentoViagemDAO().findBloqueioAdiantamentoViagem(dataEmissao, empresa);
        if ((lista != null) && (!lista.isEmpty())) {
            return false;
        }
        return true;
    }

    public List buscarAdiantamentos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        List lista = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);

        return lista;
    }

    public List verificarConjuntoTransportador(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Motorista motorista = (Motorista) request.getAttribute("motorista");

        List lista = DAOFactory.getInstance().getAdiantamentoViagemDAO().verificarConjuntoTransportador(dataEmissao, motorista);

        return lista;
    }

    public Double trazerUltimoSaldo(CoreRequestContext request) {
        // The attribute must hold a Long; any other type fails the cast with ClassCastException
        // before the DAO is reached.
        Long idMotorista = (Long) request.getAttribute("idMotorista");

        return DAOFactory.getInstance().getAdiantamentoViagemDAO().trazerUltimoSaldo(idMotorista);
    }

    public Object salvarAdiantamentoAndContabilizar(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        AdiantamentoViagem vo = (AdiantamentoViagem) request.getAttribute("adiantamentoViagem");

        // Clears the current session before saving, so objects it already held are detached and
        // the incoming vo is saved on its own.
        CoreBdUtil.getInstance().getSession().clear();

        vo = (AdiantamentoViagem) simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);

        return vo;
    }

    public void deleteLote(CoreRequestContext request) throws ExceptionDatabase {
        IntegAdiantViagemAdiantViagem adi = (IntegAdiantViagemAdiantViagem) request.getAttribute("adiantamentoViagem");

        // Removes only the accounting batch referenced by the link; the link itself is left in
        // place.
        DAOFactory.getInstance().getLoteContabilDAO().delete(adi.getLoteContabil());
    }

    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("integracao");

        // For each link, the link is deleted before the batch it points to, so the batch is no
        // longer referenced by it when removed; the header is deleted only after every link is
        // gone.
        for (Object o : vo.getAdiantamentoViagem()) {
            IntegAdiantViagemAdiantViagem gr = (IntegAdiantViagemAdiantViagem) o;
            DAOFactory.getInstance().getIntegAdiantViagemAdiantViagemDAO().delete(gr);
            DAOFactory.getInstance().getLoteContabilDAO().delete(gr.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO().delete(vo);
    }

    public void salvarIntegracaoAdiantamentoAndContabilizar(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
    }

    /**
     * Integrates every advance in the period; only those for which the launch service returns a
     * batch end up in the result. For example, three advances where one yields null give a list of
     * two links, plus the info dialog. An empty period gives an empty list and no dialog.
     */
    public List adiantamentosPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        boolean contabiliza = true;
        List contabilizadas = new ArrayList<IntegAdiantViagemAdiantViagem>();

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        List adiantamentoViagem = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);

        for (Object o : adiantamentoViagem) {
            IntegAdiantViagemAdiantViagem vo = new IntegAdiantViagemAdiantViagem();
            vo.setAdiantamentoViagem((AdiantamentoViagem) o);
            // A null batch means the advance has no launches to integrate; it is skipped and the
            // dialog flag is cleared.
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo);
            if (lote != null) {
                // Detaches vo from the DAO's session before the batch is attached to it.
                DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                vo.setLoteContabil(lote);
                contabilizadas.add(vo);
            } else {
                contabiliza = false;
            }

        }
        // Shown at most once, however many advances were skipped.
        if (!contabiliza) {
            DialogsHelper.showInfo("Alguma(s) nota(s) não foram adicionadas pois não existem lançamentos para a(s) mesma(s).");
        }
        return contabilizadas;
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("adiantamentoViagem");

        // The next free batch number is fetched once and then incremented locally for each link in
        // list order. If it is 50 and there are three links, their batches get 50, 51 and 52.
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();


        for (Object o : vo.getAdiantamentoViagem()) {
            IntegAdiantViagemAdiantViagem adiViagem = (IntegAdiantViagemAdiantViagem) o;

            adiViagem.setIntegracaoAdiantamentoViagem(vo);

            // Every link must already carry a batch, as adiantamentosPorPeriodo sets it; a null
            // here fails at setNumeroLote.
            LoteContabil lote = adiViagem.getLoteContabil();

            // The link is detached from its batch while the batch is saved, then given the
            // instance that saveOrUpdate returns.
            adiViagem.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);

            adiViagem.setLoteContabil(lote);

        }

        // The header is saved last, after every link points to a saved batch and back to this
        // header.
        vo = (IntegracaoAdiantamentoViagem) DAOFactory.getInstance().getDAOIntegracaoAdiantamentoViagem().saveOrUpdate(vo);


        return vo;
    }

    public Object findUltimoAdiantamento(CoreRequestContext request) throws ExceptionDatabase {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");

        return DAOFactory.getInstance().getAdiantamentoViagemDAO().findUltimoAdiantamento(pessoa);
    }
}
