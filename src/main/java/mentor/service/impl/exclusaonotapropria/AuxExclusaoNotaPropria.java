/*
 * Deletes the own-issued fiscal notes that match a series, number range, document model and
 * company, after checking that each one may be removed and unlinking every record that points at
 * it. processarExclusaoNotaPropria works in two phases. First it validates all notes: moved
 * titles, SEFAZ status, issuing blocks, and one shared manual-numbering flag across the range.
 * Only then does it detach orders, tickets, title logs, boletos and CNAB return rows and delete
 * each note. Notes whose status counts as denied, or that are linked to an NFC-e cash control, are
 * saved but not deleted, and are returned. alterarStatusNFeDenegada later stamps them with the
 * status and motive of the exclusion's numbering-voiding record.
 */
package mentor.service.impl.exclusaonotapropria;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

/**
 * Holds no fields, so each call works only on its arguments, the StaticObjects settings and the
 * shared database session.
 */
class AuxExclusaoNotaPropria {

    /**
     * Returns the notes kept instead of deleted, which is empty when every note was deleted. A
     * database error anywhere in the process is rethrown as ExceptionService.
     */
    List<NotaFiscalPropria> processarExclusaoNotaPropria(ExclusaoNotaPropria vo, OpcoesFaturamento opcoesFaturamento) throws NFeException, ExceptionService, ExceptionCertificado {

        List<NotaFiscalPropria> notasDenegadas = new ArrayList<>();

        try {
            List notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarNotasProprias(
                    vo.getSerie(), vo.getNumeroInicial(), vo.getNumeroFinal(), vo.getModeloDocFiscal(), vo.getEmpresa());
            //Validar periodo de emissão, NFes autorizadas
            for (Object o : notas) {
                NotaFiscalPropria nf = (NotaFiscalPropria) o;

                // Notes whose nature of operation has permitirInfSerieNota equal to 1 skip
                // validarNF entirely, so they get no title, SEFAZ or issuing-block check.
                if (!ToolMethods.isEquals(nf.getNaturezaOperacao().getPermitirInfSerieNota(), (short) 1)) {
                    validarNF(nf);
                }

            }
            // Runs after every note has been validated. It rejects a range that mixes manual and
            // non-manual numbering, and for a fully manual range it clears the voiding record on
            // vo.
            validarNotasNrInfManual(notas, vo);
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                n.setLoteFaturamentoNFe(null);

                //Remove o grupo de documentos referenciados
                if (n.getGrupoDocumentosRefPR() != null) {
                    GrupoDocumentosRefPR g = n.getGrupoDocumentosRefPR();
                    // The referenced-documents group is deleted as a row, not just unlinked,
                    // before the note's reference to it is cleared.
                    DAOFactory.getInstance().getDAOGrupoDocumentosRefPR().delete(g);
                }
                n.setGrupoDocumentosRefPR(null);

                // Orders and tickets are kept. Only their link back to this note is removed, and
                // each is saved one by one.
                if (n.getPedidosComercio() != null && !n.getPedidosComercio().isEmpty()) {
                    for (PedidoComercio p : n.getPedidosComercio()) {
                        p.setNotaFiscalPropria(null);
                        DAOFactory.getInstance().getDAOPedidoComercio().saveOrUpdate(p);
                    }
                }

                if (n.getTicketsFiscal() != null && !n.getTicketsFiscal().isEmpty()) {
                    for (TicketFiscal t : n.getTicketsFiscal()) {
                        t.setNotaFiscalPropria(null);
                        DAOFactory.getInstance().getDAOTicketFiscal().saveOrUpdate(t);
                    }
                }

                // Runs only when the billing options define a status for orders of voided or
                // excluded notes. The expedition's order is then set back to that status.
                if (n.getExpedicao() != null && n.getExpedicao().getPedido() != null && opcoesFaturamento.getSituacaoPedidosInutExc() != null) {
                    n.getExpedicao().getPedido().setSituacaoPedido(opcoesFaturamento.getSituacaoPedidosInutExc());
                    DAOFactory.getInstance().getDAOPedido().saveOrUpdate(n.getExpedicao().getPedido());
                }

                //Desvincula os log_titulos e boletos e remove os retornos cnab dos titulos
                for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                    // For each title of each payment entry, logs and boletos lose their title link
                    // and are flushed at once, so the database reflects the detachment before the
                    // payment info is cleared and the note is saved.
                    for (Titulo t : i.getTitulos()) {
                        List<LogTitulos> logs = findLogTitulos(t);
                        for (LogTitulos l : logs) {
                            l.setTitulo(null);
                        }
                        CoreDAOFactory.getInstance().getDAOLogTitulos().saveOrUpdateCollection(logs);
                        CoreBdUtil.getInstance().getSession().flush();

                        List<RetornoCnabCobrancaTitulosNaoBaixados> titNaoBaixadosCnab = findRetornoCnabCobrancaTitulosNaoBaixados(t);
                        // ItemRetornoCnab rows for the title are looked up and deleted only when
                        // the title had at least one not-settled CNAB return entry. Otherwise both
                        // kinds of rows are left alone.
                        if (titNaoBaixadosCnab != null && !titNaoBaixadosCnab.isEmpty()) {
                            for (RetornoCnabCobrancaTitulosNaoBaixados r : titNaoBaixadosCnab) {
                                CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().delete(r);
                            }

                            List<ItemRetornoCnab> itemRetornoCnab = findItemRetornoCnab(t);
                            for (ItemRetornoCnab irc : itemRetornoCnab) {
                                CoreDAOFactory.getInstance().getDAOItemRetornoCnab().delete(irc);
                            }
                        }

                        List<BoletoTitulo> boletos = findBoletoTitulo(t);
                        for (BoletoTitulo l : boletos) {
                            l.setTitulo(null);
                        }
                        CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdateCollection(boletos);
                        CoreBdUtil.getInstance().getSession().flush();
                    }
                }

                //Remove o pre faturamento caso exista
                n.setPreFaturamentoNF(null);
                // Cleared only after all of its titles have been detached from logs, boletos and
                // CNAB rows above.
                n.getInfPagamentoNfPropria().clear();
                // Reassigned because saveOrUpdate returns the persisted instance. That instance is
                // the one evicted, deleted or returned.
                n = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().saveOrUpdate(n);

                // Evicting removes the note from the session, so the kept notes are handed back
                // detached and are saved again in alterarStatusNFeDenegada.
                CoreBdUtil.getInstance().getSession().evict(n);

                // Example: a note with a denied status is kept; a note with a normal status but an
                // NFC-e cash-control link is also kept; a note with a normal status and no such
                // link is deleted.
                if ((!nfeDenegada(n.getStatus())) && n.getNfceControleCaixa() == null) {
                    DAOFactory.getInstance().getNotaFiscalPropriaDAO().delete(n);
                } else {
                    notasDenegadas.add(n);
                }

            }
            return notasDenegadas;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService("Erro ao excluir as NFe's.", ex);
        }
    }

    /**
     * existeDependenciasTitulos either throws or returns false, so the rest of this method runs
     * whenever it returns. Only model 55 notes are checked with SEFAZ, and only when the
     * certificate type is not 5.
     */
    private void validarNF(NotaFiscalPropria nf) throws NFeException, ExceptionService, ExceptionCertificado {
        if (!existeDependenciasTitulos(nf)) {
            CoreRequestContext core = CoreRequestContext.newInstance().setAttribute("notaFiscal", nf);
            core.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            core.setAttribute("usuario", StaticObjects.getUsuario());
            core.setAttribute("versaoNFe", nf.getVersaoNfe());
            core.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            core.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());

            if (StaticObjects.getConfiguracoesCertificado().getTipoCertificado() != (short) 5 && nf.getModeloDocFiscal().getCodigo().equals("55")) {

                // Notes issued under emission type 2 or 5 are rejected without calling SEFAZ. For
                // any other type, the note may be excluded only if SEFAZ answers that it is not in
                // its database.
                if (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == (short) 2 || nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == (short) 5) {
                    throw new ExceptionService(MessagesBaseMentor.getErrorMsg("E.ERP.0850.003", new Object[]{nf.getNumeroNota()}));
                } else {
                    AuxRetornoSefaz retorno = CoreServiceFactory.getServiceSefazNFe().consultarStatusNFe(core);
                    Short status = retorno.getStatus();
                    if (!ToolMethods.isEqualsNumber(status, EnumConstNFeStatus.REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ.getValueShort())) {
                        throw new ExceptionService(MessagesBaseMentor.getErrorMsg("E.ERP.0850.002", new Object[]{nf.getNumeroNota()}));
                    }
                }
            }

            core.setAttribute("dataEmissao", nf.getDataEmissaoNota());
            // Overwrites the logged-in company set above, so the block check uses the note's own
            // company together with its issue date.
            core.setAttribute("empresa", nf.getEmpresa());
            ServiceNotaFiscalPropria serviceNotaFiscalPropria = (ServiceNotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria();
            Boolean existeBloqueio = serviceNotaFiscalPropria.findbloqueioNotas(core);
            if (existeBloqueio) {
                throw new ExceptionService(MessagesBaseMentor.getErrorMsg("E.ERP.0850.001", new Object[]{nf.getNumeroNota()}));
            }
        }

    }

    /**
     * Never returns true. It throws on the first title the title service reports as having
     * dependencies, naming that title.
     */
    private boolean existeDependenciasTitulos(NotaFiscalPropria vo) throws ExceptionService {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (existeDependenciasTitulos(t)) {
                    throw new ExceptionService("Não é possível gerar o Cancelamento para esta Nota Fiscal. O título " + t.getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!");
                }
            }
        }
        return false;
    }

    private boolean existeDependenciasTitulos(Titulo titulo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("titulo", titulo);
        // The check is delegated by name to the title service's verificaDependenciasTitulo
        // operation, and its Boolean result is unboxed.
        boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
        return b;
    }

    /**
     * All four finders below build a criteria object on their DAO's entity class, filter it by
     * equality on the titulo property, and run it through CoreService.
     */
    private List<LogTitulos> findLogTitulos(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLogTitulos().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    private List<RetornoCnabCobrancaTitulosNaoBaixados> findRetornoCnabCobrancaTitulosNaoBaixados(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    private List<ItemRetornoCnab> findItemRetornoCnab(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemRetornoCnab().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }
    
    private List<BoletoTitulo> findBoletoTitulo(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    /**
     * The first note's flag is the reference value. Example: flags 1, 1, null throw on the third
     * note, while 1, 1, 1 pass and clear the voiding record. An empty list leaves the reference
     * null, checks nothing and changes nothing.
     */
    private void validarNotasNrInfManual(List notas, ExclusaoNotaPropria vo) throws ExceptionService {
        Short infNrManual = null;
        Iterator iterator = notas.iterator();
        if (iterator.hasNext()) {
            NotaFiscalPropria n = (NotaFiscalPropria) iterator.next();
            infNrManual = n.getNaturezaOperacao().getPermitirInfSerieNota();
        }
        for (Object nota : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) nota;
            if (!ToolMethods.isEquals(n.getNaturezaOperacao().getPermitirInfSerieNota(), infNrManual)) {
                throw new ExceptionService("Existe notas no intervalo informado que são informadas número, série e chave manuais (não envia pra Sefaz) e outras que não são. Faça o processo separadamente.");
            }
        }
        if (ToolMethods.isEquals(infNrManual, (short) 1)) {
            // Per the exception text, manually numbered notes are not sent to SEFAZ, so no
            // numbering-voiding record is kept for them.
            vo.setInutilizacaoNumNfe(null);
        }
    }

    private boolean nfeDenegada(Short status) {
        return EnumConstNFeStatus.isStatusDenegada(status);
    }

    /**
     * Expects vo to carry a voiding record, because its status and motive are copied to every
     * note. Each note is saved on its own, and a database error stops the loop after the earlier
     * notes have already been saved.
     */
    public void alterarStatusNFeDenegada(List<NotaFiscalPropria> notasDenegadas, ExclusaoNotaPropria vo) throws ExceptionService {

        for (NotaFiscalPropria n : notasDenegadas) {
            try {
                n.setStatus(Short.valueOf(vo.getInutilizacaoNumNfe().getStatus()));
                n.setMotivo(vo.getInutilizacaoNumNfe().getMotivo());
                // Payment info and fiscal book entries are cleared, and the note-integration link
                // is dropped, before the note is saved.
                if (ToolMethods.isWithData(n.getInfPagamentoNfPropria())) {
                    n.getInfPagamentoNfPropria().clear();
                }
                if (ToolMethods.isWithData(n.getLivrosFiscais())) {
                    n.getLivrosFiscais().clear();
                }
                if (n.getIntegracaoNotaPropriaNotas() != null) {
                    n.setIntegracaoNotaPropriaNotas(null);
                }

                for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
                    for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                        // movimentacaoFisica is set to 0 on every grade of every item of the kept
                        // note.
                        g.setMovimentacaoFisica((short) 0);
                    }
                }
                n = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().saveOrUpdate(n);
            } catch (ExceptionDatabase ex) {
                throw new ExceptionService("Erro ao alterar o status das NFe's denegadas.", ex);
            }
        }

    }
}
