package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import contato.swing.ContatoPanel;

import java.awt.Component;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

/**
 * The screen that the first commit only links to; its own content is not part of it. It holds
 * the members that the linked screens call on the note it shows.
 */
public class NotaFiscalPropriaFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(NotaFiscalPropriaFrame.class);
    private final ItemNotaFiscalPropriaFrame pnlItensNota = new ItemNotaFiscalPropriaFrame();
    // The sections of the note that the return wizard locks or opens; empty in this placeholder.
    private final ContatoPanel pnlDados = new ContatoPanel();
    private final ContatoPanel pnlTotalizadores = new ContatoPanel();
    private final ContatoPanel pnlTitulos = new ContatoPanel();
    private final ContatoPanel pnlLivros = new ContatoPanel();
    private final ContatoPanel pnlRepresentante = new ContatoPanel();

    /**
     * Shows the invoice on the screen.
     */
    public void visualizarNFE(NotaFiscalPropria nota) {
        setCurrentObject(nota);
        callCurrentObjectToScreen();
    }

    public ItemNotaFiscalPropriaFrame getPnlItensNota() {
        return pnlItensNota;
    }

    public ContatoPanel getPnlDados() {
        return pnlDados;
    }

    public ContatoPanel getPnlTotalizadores() {
        return pnlTotalizadores;
    }

    public ContatoPanel getPnlTitulos() {
        return pnlTitulos;
    }

    public ContatoPanel getPnlLivros() {
        return pnlLivros;
    }

    public ContatoPanel getPnlRepresentante() {
        return pnlRepresentante;
    }

    /**
     * Recalculates the taxes of the shown note's items, then its totals.
     */
    public void recalcularImpostos() {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        if (nota == null || nota.getItensNotaPropria() == null) {
            return;
        }
        try {
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(nota.getItensNotaPropria(),
                    nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), nota.getUnidadeFatCliente(),
                    nota.getSituacaoDocumento(), nota.getEmpresa(), nota.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                    nota.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), nota.getNaturezaOperacao());
            calcularTotalizadoresItens(nota.getItensNotaPropria());
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao recalcular os impostos da nota: " + ex.getMessage());
        }
    }

    /**
     * Sets the shown note's totals from the given items.
     */
    public void calcularTotalizadoresItens(List<ItemNotaFiscalPropria> itens) {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        if (nota == null || itens == null) {
            return;
        }
        new CalculosImpFiscaisNotaPropria().setValoresNota(nota, itens);
    }

    /**
     * Rebuilds the shown note's observations from its items' fiscal models.
     */
    public void atualizarObservacoes(boolean substituir) {
        atualizarObservacoes((NotaFiscalPropria) getCurrentObject(), substituir);
    }

    public void atualizarObservacoes(NotaFiscalPropria nota, boolean substituir) {
        if (nota != null) {
            ObsFaturamentoUtilities.buildObs(nota, StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho(), substituir,
                    StaticObjects.getOpcoesFaturamento());
        }
    }

    /**
     * Creates the titles of the shown note from its payment rows.
     */
    public void criarTitulos() throws ExceptionService {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        try {
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Creates the titles of the note given from its payment rows and returns it.
     */
    public NotaFiscalPropria criarTitulos(NotaFiscalPropria nota) throws ExceptionService {
        try {
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return nota;
    }

    /**
     * The series and number fields are not part of this placeholder, so there is nothing to
     * enable for the nature of operation.
     */
    public void enableSerieNr(NaturezaOperacao naturezaOperacao) {
    }

    /**
     * Generates the note's NF-e XML through the NF-e service and stores it with the note.
     */
    public void saveArquivoXML(NotaFiscalPropria nota) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("notaFiscal", nota);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("versaoNFe", nota.getVersaoNfe());
        c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
        String conteudo = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");
        XMLNfePropria xml = new XMLNfePropria();
        xml.setIdNotaPropria(nota.getIdentificador());
        xml.setConteudoXML(conteudo);
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().save(xml));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao salvar o XML da nota.\n" + ex.getMessage(), ex);
        }
    }

    public void beforeEdit() throws ExceptionService {
        enableDisableDados(true);
    }

    /**
     * Enables or disables the note's data on the screen.
     */
    public void enableDisableDados(boolean enable) {
        for (Component c : getComponents()) {
            c.setEnabled(enable);
        }
    }

    /**
     * Lets the items be edited, all of them, also those that came from an order.
     */
    public void habilitarEdicaoItens() {
        pnlItensNota.setEnabled(true);
        pnlItensNota.setLiberarTodosItens(true);
    }

    /**
     * Opens the data that may change on a note that belongs to an invoicing lot: its items.
     */
    public void habilitarDadosEditarNotaLote() {
        habilitarEdicaoItens();
    }

    /**
     * The export data panel is not part of this placeholder, so there is nothing to open.
     */
    public void liberarPnlExportacao(boolean liberar) {
    }

    /**
     * The titles are made from the payment rows, so these are opened with the items.
     */
    public void habilitarCamposTitulo() {
        pnlItensNota.setEnabled(true);
    }
}
