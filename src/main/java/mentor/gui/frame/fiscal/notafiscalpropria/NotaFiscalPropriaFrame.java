package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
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
