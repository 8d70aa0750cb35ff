/*
 * Static helpers for fiscal documents in a desktop client. They save goods receipts through the
 * service layer and then build a requisition and update purchase needs. They also render DANFE
 * reports for own notes, third-party notes and NFCe from stored or generated XML with
 * JasperReports, and find, create, save or delete stored XML records through Spring beans. Each
 * rendering path picks a .jasper template by status, print format or document model, fills a
 * parameter map, feeds the XML as UTF-8 bytes with a record XPath, and in most paths first strips
 * control characters from it. Session values come from StaticObjects, and the class's only field
 * is a logger.
 */
package mentor.utilities.nota;

import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorservice.service.impl.xml.SCompXmlDocumentosNFeNFCeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.impl.xmlnfeterceiros.ServiceXMLNFeTerceirosImpl;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import cteapplication2.exception.CteException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class NotaUtilities {

    /**
     * Every catch block in the class logs the exception class and the exception here before it
     * rethrows or shows a dialog.
     */
    private static TLogger logger = TLogger.get(NotaUtilities.class);

    /**
     * The object returned by the service replaces vo, so every later step works on the saved
     * instance. Failures in the requisition or purchase-need steps are logged and shown in a
     * dialog without failing the call, and the saved receipt is still returned.
     */
    public static RecepcaoMercadorias salvarRecepcaoMercadorias(RecepcaoMercadorias vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("recepcao", vo);
        request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
        request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

        Requisicao r = null;

        if (vo.getNotaFiscalTerceiros() != null) {
            r = vo.getNotaFiscalTerceiros().getRequisicao();
            // Detaching the requisition keeps it out of the receipt save; a new one is generated
            // from the saved note afterwards.
            vo.getNotaFiscalTerceiros().setRequisicao(null);
        }

        // The accounting command runs only when contabilizaRecepcao finds that the receipt's
        // company is the accounting company and the matching launch flag is 0; otherwise the plain
        // save command runs with the same request attributes.
        if (contabilizaRecepcao(vo)) {
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMercContabilidade");
        } else {
            vo = (RecepcaoMercadorias) ServiceFactory.getRecepcaoMercadoriasService().execute(request, "salvarRecepcaoMerc");
        }

        if (vo.getNotaFiscalTerceiros() != null) {
            // The generated requisition may be null, in which case nothing is linked or saved and
            // only the purchase-need update follows.
            Requisicao req = Context.get(HelperRequisicao.class).gerarRequisicaoNotaFiscalTerceiros(vo.getNotaFiscalTerceiros());
            vo.getNotaFiscalTerceiros().setRequisicao(req);
            r = vo.getNotaFiscalTerceiros().getRequisicao();
            try {
                if (r != null) {
                    // Both sides are linked before the save so the stored requisition points to
                    // its note; the instance returned by simpleSave then replaces the note's
                    // reference.
                    r.setNotaFiscalTerc(vo.getNotaFiscalTerceiros());

                    vo.getNotaFiscalTerceiros().setRequisicao(r);

                    r = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);

                    vo.getNotaFiscalTerceiros().setRequisicao(r);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
            }

            // Purchase needs are updated only for receipts that carry a third-party note, since
            // this call sits inside that branch.
            try {
                NotaUtilities.setSituacaoNecessidadeCompras(vo, StaticObjects.getOpcoesCompraSuprimentos());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível altear a situação das necessidades de compra automaticamente.");
            }
        }

        return vo;
    }

    /**
     * Template choice follows getJasperPrintNotaPropria; op is handed to RelatorioService.export
     * as the output target, and the print is returned so callers can reuse it.
     */
    public static JasperPrint imprimirDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        JasperPrint jp = getJasperPrintNotaPropria(nf);
        RelatorioService.export(op, jp);

        return jp;
    }

    /**
     * Any ExceptionService from building or exporting, including the landscape-cancelled case, is
     * replaced by one generic printing message, so the specific cause reaches only the log.
     */
    public static void imprimirDanfeCanceladoNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.");
        }
    }

    /**
     * Authorized notes use the portrait template when the print format is 1 and the landscape one
     * otherwise. Cancelled notes have only a portrait template, and a non-1 format throws before
     * any XML is exported.
     */
    public static JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {

        String fileName = "";

        if (Context.get(HelperNotaPropria.class).isStatusAutorizada(nf)) {
            if (nf.getFormatoImpressao().shortValue() == 1) {
                fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            } else {
                fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
            }
        } else if (EnumConstNFeStatus.isStatusCancelada(nf.getStatus().intValue())) {
            if (nf.getFormatoImpressao().shortValue() == 1) {
                fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";
            } else {
                throw new ExceptionService("Nao ha impressao disponivel para DANFE cancelados em formato paisagem!");
            }
        }

        // The EPEC block runs after the DPEC block and writes the same keys. A note with both
        // keeps the EPEC protocol and date, and DPEC_EPEC ends as 1.
        HashMap params = new HashMap();

        params.put("chaveAuxCont", nf.getChaveNFEAuxCont());

        if (nf.getDpecNFe() != null) {
            params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
            params.put("DPEC_EPEC", 0);
        }

        if (nf.getEvtentoEpec() != null) {
            params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
            params.put("DPEC_EPEC", 1);
        }

        try {
            // The exported XML is the full processed document, which is why the record path begins
            // at /nfeProc.
            String xml = Context.get(SCompXmlDocumentosNFeNFCeImpl.class).exportToString(nf);

            String nota = analizarCaracterEspecial(xml);

            // The XML is encoded as UTF-8 to match its declaration, whatever the JVM encoding.
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params,
                    new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");

            return jp;
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }

    private static String analizarCaracterEspecial(String xml) {
        Pattern regPat = Pattern.compile("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]+");
        Matcher matcher = regPat.matcher(xml);

        return matcher.replaceAll("");
    }

    /**
     * Renders the same DANFE as getJasperPrintNotaPropria into a temporary PDF, using export type
     * 0 of RelatorioService.saveExport. It then renames the file within the same temporary folder
     * to NFe-<access key>.pdf and returns that path.
     */
    public static File getFileDanfeNotaPropriaPDF(NotaFiscalPropria nf) throws ExceptionService {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(nf);
            File file = File.createTempFile("xmlNFe", ".pdf");
            file = RelatorioService.saveExport(file, 0, jp);
            File renamed = new File(file.getParent() + File.separator + "NFe-" + nf.getChaveNFE() + ".pdf");
            file.renameTo(renamed);
            return renamed;
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }

    /**
     * Prints a preview from XML generated without fiscal validity rather than from the stored
     * note. Format 1 uses the preview portrait template, and any other format falls back to the
     * landscape template used for authorized notes.
     */
    public static void preVisualizarDanfeNotaPropria(NotaFiscalPropria nf, int op) throws ExceptionService {

        String fileName;
        if (nf.getFormatoImpressao().shortValue() == 1) {
            fileName = "OUTROS_PRE_VISUALIZAR_NFE_RETRATO_A4_XML.jasper";
        } else {
            fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
        }

        try {
            // The service command reads the note, the session company, the user and group, the NFe
            // version, and the billing, certificate and financial options from these attributes.
            CoreRequestContext c = new CoreRequestContext();

            c.setAttribute("notaFiscal", nf);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            c.setAttribute("versaoNFe", nf.getVersaoNfe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

            // The key is overwritten with the literal text "null" on the caller's object before
            // generation, and it stays that way on nf after this method returns.
            nf.setChaveNFE("null");

            String sb = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");
            sb = analizarCaracterEspecial(sb);

            // The record path here is /NFe/infNFe, without the nfeProc root used for stored
            // authorized notes.
            RelatorioService.exportXMLSource(CoreReportUtil.getPathOutros() + fileName, new HashMap(),
                    op, new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao imprimir os DANFE's.\n" + ex.getMessage());
        }
    }

    /**
     * Looks up the stored XML by the note's identifier, repeats that same lookup once if it finds
     * nothing, and then falls back to a lookup by access key. Any exception shows a dialog and
     * returns null, so null means either not found or failed.
     */
    public static XMLNfeTerceiros findXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceirosImpl service = ConfApplicationContext.getBean(ServiceXMLNFeTerceirosImpl.class);
            XMLNfeTerceiros xmlNFeTerceiros = service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());

            if (TMethods.isNull(xmlNFeTerceiros)) {
                xmlNFeTerceiros = service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());
                if (TMethods.isNull(xmlNFeTerceiros)) {
                    xmlNFeTerceiros = service.getByChave(notaFiscalTerceiros.getChaveNFE());
                }
            }

            return xmlNFeTerceiros;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Delegates the find-or-create decision to the XML service. On error it shows a dialog and
     * returns null instead of throwing.
     */
    public static XMLNfeTerceiros findOrCreateXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getOrCreateXMLNFeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Does nothing for a null note. Unlike the find helpers, service errors propagate to the
     * caller.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) throws Exception {
        if (notaFiscalTerceiros != null) {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            service.deleteXMlNfeTerceirosByIdNota(notaFiscalTerceiros.getIdentificador());
        }
    }

    /**
     * Single lookup by the note's identifier, with no fallback by key as in findXMLNfeTerceiros;
     * errors become a dialog and a null result.
     */
    public static XMLNfePropria findXMLNfePropria(NotaFiscalPropria notaFiscalPropria) {
        try {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            return service.getXMlNfePropria(notaFiscalPropria.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * The generic service get returns an untyped result that is cast to XMLEventoNFe; any failure,
     * including the cast, ends in a dialog and null.
     */
    public static XMLEventoNFe findXMLEventoNFe(EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return (XMLEventoNFe) service.get(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml do evento");
            return null;
        }
    }

    public static XMLEventoNFe findOrCreateXMLEventoNFe(EventoNFe eventoNFe) {
        try {
            ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            return service.getOrCreateXMLEventoNFe(eventoNFe.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * A null note is skipped; deletion is keyed by the note identifier and errors propagate.
     */
    public static void deleteXMLXMLNfePropria(NotaFiscalPropria notaFiscalPropria) throws Exception {
        if (notaFiscalPropria != null) {
            ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
            service.deleteXMlNfePropriaByIdNota(notaFiscalPropria.getIdentificador());
        }
    }

    /**
     * Thin pass-through to the Spring bean; errors propagate.
     */
    public static void saveOrUpdateXMLEventoNFe(XMLEventoNFe x) throws Exception {
        ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        service.saveOrUpdate(x);
    }

    public static void saveOrUpdateXMLNotaTerceiros(XMLNfeTerceiros x) throws Exception {
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        service.saveOrUpdate(x);
    }

    /**
     * The file is written to the JVM temporary folder given by java.io.tmpdir.
     */
    public static File getNFeXMLCancelamentoFile(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileCancelamento(nf, System.getProperty("java.io.tmpdir"));
    }

    /**
     * Same temporary folder as the cancellation file, for the event XML.
     */
    public static File getNFeXMLEventoNFeFile(EventoNFe e) throws ExceptionFileManipulation {
        return CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(e, System.getProperty("java.io.tmpdir"));
    }

    /**
     * When no XML is found, a dialog names the note number and supplier and nothing prints. A
     * lookup that fails has already shown its own dialog, so that case shows two.
     */
    public static void imprimirDanfeNotaTerceiros(NotaFiscalTerceiros notaFiscalTerceiros, int op) throws ExceptionService, CteException {
        try {

            XMLNfeTerceiros nota = NotaUtilities.findXMLNfeTerceiros(notaFiscalTerceiros);

            if (nota != null) {
                printDanfeDacteInternal(nota, op, notaFiscalTerceiros);
            } else {
                DialogsHelper.showError("Nota nr: " + notaFiscalTerceiros.getNumeroNota() + " de "
                        + notaFiscalTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + " sem arquivo xml.");
            }

        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's.");
        }
    }

    /**
     * Same PDF as getFileDanfeNotaPropriaPDF, including the renamed file path.
     */
    public static File gerarDANFE(NotaFiscalPropria nf) throws ExceptionService {
        return getFileDanfeNotaPropriaPDF(nf);
    }

    /**
     * The note's fiscal model code picks the renderer: "55" prints an NFe DANFE in portrait with
     * DANFE_TERCEIROS set, and "57" prints a CT-e in portrait through UtilCte. Any other code
     * prints nothing and raises no error.
     */
    private static void printDanfeDacteInternal(XMLNfeTerceiros nota, int op, NotaFiscalTerceiros notaFiscalTerceiros) throws JRException, ExceptionService, CteException {
        if (notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55")) {
            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";

            HashMap params = new HashMap();

            params.put("DANFE_TERCEIROS", true);

            // Invalid UTF-8 characters are cleared first, then control characters, before the XML
            // is fed to the report.
            String xml = analizarCaracterEspecial(ToolString.clearInvalidUTF8Char(nota.getConteudoXML()));

            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params,
                    new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");

            RelatorioService.export(op, jp);
        } else if (notaFiscalTerceiros.getModeloDocFiscal().getCodigo().equalsIgnoreCase("57")) {
            String xml = ToolString.removerCaracteresInvalidos(nota.getConteudoXML());
            JasperPrint jp = UtilCte.getJasperPrint((short) 1, null, EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue(), xml);
            RelatorioService.export(op, jp);
        }
    }

    /**
     * For each purchase order of the receipt that has a quotation, every purchase need under every
     * quotation item gets the status configured for invoices and is saved one at a time. If a save
     * fails, the needs already saved stay changed and the rest are skipped.
     */
    private static void setSituacaoNecessidadeCompras(RecepcaoMercadorias vo, OpcoesCompraSuprimentos op) throws ExceptionService {
        for (Object o : vo.getOrdemCompra()) {
            OrdemCompra ordem = (OrdemCompra) o;
            CotacaoCompra cotacao = ordem.getCotacaoCompra();

            if (cotacao != null) {
                for (ItemCotacaoCompra i : cotacao.getItensCotacaoCompra()) {
                    for (NecessidadeCompra n : i.getNecessidadesCompra()) {
                        n.setSituacaoNecessidadeCompra(op.getSituacaoNecessidadeNotaFiscal());
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAONecessidadeCompra(), n);
                    }
                }
            }
        }
    }

    /**
     * The third-party check runs first, then the own-note check. Example: a receipt of the
     * accounting company with both notes, third-party flag 1 and own flag 0, returns true through
     * the second check. If no accounting company is set, the result is false.
     */
    private static boolean contabilizaRecepcao(RecepcaoMercadorias vo) {
        if ((vo.getNotaFiscalTerceiros() != null) && (StaticObjects.getEmpresaContabil() != null)) {
            if ((vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) && (StaticObjects.getEmpresaContabil().getLancNotaTerceiros().shortValue() == 0)) {
                return true;
            }
        }
        if ((vo.getNotaFiscalPropria() != null) && (StaticObjects.getEmpresaContabil() != null)) {
            if ((vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) && (StaticObjects.getEmpresaContabil().getLancNotaPropria().shortValue() == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the own-note DANFE: build the print, export it to target op, and return it.
     */
    public static JasperPrint imprimirDanfeNFCe(NFCe nfce, int op) throws ExceptionService {
        JasperPrint jp = getJasperPrintNFCe(nfce);
        RelatorioService.export(op, jp);
        return jp;
    }

    /**
     * The status check runs before any work, so only authorized or contingency NFCe reach the
     * template.
     */
    public static JasperPrint getJasperPrintNFCe(NFCe nf) throws ExceptionService {

        if (!EnumConstNFeStatus.isStatusAutorizadaOuContigencia(nf.getStatus())) {
            throw new ExceptionService("O Status da NFCe não é valido para impressão!");
        }

        String placa = "";
        String km = "";
        // Collects distinct plates and km values from the pre-fueling items, each followed by a
        // space. Example: plates "ABC" and "ABC" give "ABC ". The check compares whole
        // space-delimited values, and a null or empty value is never added.
        for (NFCeItem item : nf.getItens()) {
            if (item.getPreAbastecimento() != null) {
                String tempPlaca = item.getPreAbastecimento().getPlaca();
                if (ToolMethods.isEquals(tempPlaca, null)) {
                    tempPlaca = "";
                }
                String tempKm = item.getPreAbastecimento().getKm();
                if (ToolMethods.isEquals(tempKm, null)) {
                    tempKm = "";
                }
                if (!tempPlaca.isEmpty() && !(" " + placa).contains(" " + tempPlaca + " ")) {
                    placa = placa + tempPlaca + " ";
                }
                if (!tempKm.isEmpty() && !(" " + km).contains(" " + tempKm + " ")) {
                    km = km + tempKm + " ";
                }
            }
        }

        // Besides the query URLs, protocol and authorization date, the template receives the plate
        // and km strings built above, which stay empty when no item has pre-fueling data.
        HashMap params = new HashMap();

        params.put("URL_CONSULTA", nf.getUrlConsulta());
        params.put("URL_QR_CODE", nf.getUrlQrCode());
        params.put("PROTOCOLO_AUTORIZACAO", nf.getNrProtocolo());
        params.put("DATA_AUTORIZACAO", nf.getDataAutorizacao());
        params.put("PLACA", placa);
        params.put("KM", km);

        try {
            String nota = Context.get(SCompXmlDocumentosNFeNFCeImpl.class).exportToString(nf);
            // This template lives under the general reports path rather than the "outros" folder,
            // and its record path has no leading slash.
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathReports() + "/mercado/gestaofaturamento/faturamento/nfce/OUTROS_DANFE_NFCE_COMPLETO.jasper", params,
                    new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "nfeProc/NFe/infNFe");
            return jp;
        } catch (Exception ex) {
            // Every failure here, including XML export errors, becomes one ExceptionService
            // carrying the original message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao exportar os DANFE's\n: " + ex.getMessage());
        }
    }

}
