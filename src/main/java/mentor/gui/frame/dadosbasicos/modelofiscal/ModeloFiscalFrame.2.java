package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import contato.swing.ContatoTable;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalColumnModel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModelEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModeloEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NCMModFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NCMModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.UFModFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.UFModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsFiscoModFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsFiscoModFiscalTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoModFiscalColunModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoModFiscalTableModel;
import mentorcore.exceptions.ExceptionService;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;
    private ContatoTable tblUF;

    /**
     * Sets up every table of the frame with its data and column models. It has to run before any
     * table is filled or edited, since each table starts out with a fresh model.
     */
    private void initTable() {
        // Products, observations and fiscal-interest observations register this frame as their
        // add-objects handler, so key events in those tables call back into the frame to add rows.
        tblProdutos.setModel(new ProdutoModFiscalTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoModFiscalColunModel());
        tblProdutos.setAutoKeyEventListener(true);
        tblProdutos.setAddObjectsToTable(this);
        // Focus stays inside the table at the last cell and is not moved to the first cell, so key
        // navigation does not leave the grid while a row is being edited.
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadWrite();

        tblObservacoes.setModel(new ObsContribModFiscalTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObsContribModFiscalColunaModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoes.setAddObjectsToTable(this);
        tblObservacoes.setReadWrite();

        tblObservacoesIntFisco.setModel(new ObsFiscoModFiscalTableModel(new ArrayList()));
        tblObservacoesIntFisco.setColumnModel(new ObsFiscoModFiscalColunaModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setAddObjectsToTable(this);
        tblObservacoesIntFisco.setReadWrite();

        // NCM, UF and natural-operation models start from null instead of an empty list, so they
        // hold no rows until data is assigned.
        tblNCM.setModel(new NCMModFiscalTableModel(null));
        tblNCM.setColumnModel(new NCMModFiscalColumnModel());
        tblNCM.setReadWrite();

        tblUF.setModel(new UFModFiscalTableModel(null));
        tblUF.setColumnModel(new UFModFiscalColumnModel());
        tblUF.setReadWrite();
        tblUF.setGetOutTableLastCell(false);
        tblUF.setProcessFocusFirstCell(false);

        // Companies get automatic key handling but no add-objects handler, so that hook is not
        // used to add rows through this frame.
        tblEmpresas.setModel(new ModeloEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new ModelEmpresaColumnModel());
        tblEmpresas.setAutoKeyEventListener(true);
        tblEmpresas.setReadWrite();
        tblEmpresas.setGetOutTableLastCell(false);
        tblEmpresas.setProcessFocusFirstCell(false);

        tblCategoriaPessoa.setModel(new CategoriaPessoaTableModel(new ArrayList()));
        tblCategoriaPessoa.setColumnModel(new CategoriaPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();
        tblCategoriaPessoa.setGetOutTableLastCell(false);
        tblCategoriaPessoa.setProcessFocusFirstCell(false);

        tblNaturezaOperacao.setModel(new NaturezaOperacaoTableModel(null));
        tblNaturezaOperacao.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezaOperacao.setReadWrite();
        tblNaturezaOperacao.setGetOutTableLastCell(false);
        tblNaturezaOperacao.setProcessFocusFirstCell(false);
        // Opens the chosen natural-operation entry in its own handler only when the row has no
        // identifier, so rows that are already persisted never trigger it. Rows without a natural
        // operation are ignored as well.
        tblNaturezaOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                NaturezaOperacaoModFiscal item = (NaturezaOperacaoModFiscal) tblNaturezaOperacao.getSelectedObject();
                if ((item != null) && (item.getNaturezaOperacao() != null) && (item.getIdentificador() == null)) {
                    itemSelectedNaturezaOperacao(item.getNaturezaOperacao());
                }
            }
        });

        tblAjustesIcms.setModel(new ConfiguracaoAjusteIcmsDocFiscalTableModel(new ArrayList()));
        tblAjustesIcms.setColumnModel(new ConfiguracaoAjusteIcmsDocFiscalColumnModel());
        tblAjustesIcms.setReadWrite();

    }

    /**
     * Returns a copy of the model for duplication; only the tax sub-models are not copied.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            // The argument must be a ModeloFiscal; any other type makes the cast throw
            // ClassCastException, which is not caught here.
            ModeloFiscal mod = (ModeloFiscal) toClone;
            // The three tax sub-models are read before cloning because the clone is told to skip
            // them; without this capture the copy would end up with no ICMS, IPI or PIS/COFINS
            // model.
            ModeloFiscalIcms icms = mod.getModeloFiscalIcms();
            ModeloFiscalIpi ipi = mod.getModeloFiscalIpi();
            ModeloFiscalPisCofins pisCofins = mod.getModeloFiscalPisCofins();
            // The tax sub-models are excluded from cloning and re-attached as the original instances
            mod = (ModeloFiscal) ToolClone.cloneEntity((ModeloFiscal) toClone, Arrays.asList("modeloFiscalPisCofins", "modeloFiscalIcms", "modeloFiscalIpi"));
            // The copy shares these instances with the source object instead of holding its own,
            // so a change made to them through one model is visible through the other.
            mod.setModeloFiscalIpi(ipi);
            mod.setModeloFiscalIcms(icms);
            mod.setModeloFiscalPisCofins(pisCofins);
            return mod;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            // A reflection failure is logged and wrapped so that callers only ever deal with
            // ExceptionService.
            throw new ExceptionService(ex);
        }
    }

}
