/*
 * Defines the thirteen columns of the pre-invoicing item grid and attaches combo-box editors to
 * the fiscal-model, CBS/IBS parameter and stock-centre columns. The fiscal-model and parameter
 * editors rebuild their option lists each time a cell opens. They use the row's item plus the
 * customer billing unit and operation nature, which the owning screen must set first; if either is
 * missing, the lists are empty. When a lookup fails, the user is asked whether to run a diagnostic
 * on why nothing matched. Stock centres are loaded once, when the column model is built, for the
 * logged-in company.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.helper.impl.paramtribcbsibs.HelperParamTribCbsIbs;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.cfop.HelperCfop;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.centroestoque.ServiceCentroEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.Date;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class PreFatItemColumnModel extends StandardColumnModel {

    private final static TLogger logger = TLogger.get(PreFatItemColumnModel.class);
    /**
     * Customer billing unit used to filter fiscal models and tax parameters and to supply the
     * client's state and fiscal data to the diagnostics; while null, columns 4 and 5 offer empty
     * lists.
     */
    private UnidadeFatCliente unidadeFatCliente;
    /**
     * Operation nature whose fiscal document model feeds the parameter query; like the billing
     * unit it must be set before columns 4 and 5 are edited, or those combos stay empty.
     */
    private NaturezaOperacao naturezaOperacao;

    public PreFatItemColumnModel() {
        // Column indexes given to criaColuna must match the switch cases in PreFatItemTableModel,
        // which reads and writes by the same index (for example 9 is the unit price, the only
        // conditionally editable value).
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod aux. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Un"));
        addColumn(getColumnModFiscal());// 4
        addColumn(getColumnParamTrib());// 5
        addColumn(getColumnCentroEstoque());// 6
        addColumn(criaColuna(7, 40, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 40, true, "Sugerido", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9, 40, true, "Unitario", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 40, true, "Total"));
        addColumn(criaColuna(11, 40, true, "Peso"));
        addColumn(criaColuna(12, 40, true, "Id. Item Comunicado"));

    }

    private TableColumn getColumnModFiscal() {
        TableColumn t = criaColuna(4, 40, true, "Modelo Fiscal");
        t.setCellEditor(new ComboModeloFiscalEditor(new ContatoComboBox()));
        return t;
    }

    private TableColumn getColumnParamTrib() {
        TableColumn t = criaColuna(5, 40, true, "Param. CBS IBS");
        t.setCellEditor(new ComboPreFatParamTribCbsIbsEditor(new ContatoComboBox()));
        return t;
    }

    private TableColumn getColumnCentroEstoque() {
        TableColumn t = criaColuna(6, 40, true, "Centro Estoque");
        // The combo model is built here a single time, so stock centres created later, or a
        // different logged-in company, are not seen until a new column model is constructed.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(getCentrosEstoque())));
        return t;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Fetches the logged company's stock centres through the service taken from the Spring
     * context; on any exception it logs, shows an error dialog and returns null instead of a
     * model.
     */
    private ComboBoxModel getCentrosEstoque() {
        try {
            ServiceCentroEstoqueImpl service = (ServiceCentroEstoqueImpl) Context.get(ServiceCentroEstoqueImpl.class);
            List cen = service.getCentrosEstoqueEmpresa(StaticObjects.getLogedEmpresa());
            return new DefaultComboBoxModel(cen.toArray());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os centros de estoque.");
        }
        return null;
    }

    /**
     * Editor for column 4 that swaps the shared combo's model on every edit for the fiscal models
     * valid for that row's product, billing unit, operation nature and company.
     */
    private class ComboModeloFiscalEditor extends DefaultCellEditor {

        public ComboModeloFiscalEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The view row is converted to a model index so the correct item is used when the
            // table is sorted or filtered.
            PreFaturamentoNFItem de = (PreFaturamentoNFItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            combo.setModel(getModelModelosFiscais(de));
            // Re-selects the cell's current fiscal model in the freshly built list so that opening
            // the editor keeps the existing value.
            combo.setSelectedItem(value);
            return combo;
        }

        @SuppressWarnings("unchecked")
        private DefaultComboBoxModel getModelModelosFiscais(PreFaturamentoNFItem de) {
            // Without both context values no query is made and the combo opens with nothing to
            // choose.
            if (getNaturezaOperacao() == null || getUnidadeFatCliente() == null) {
                return new DefaultComboBoxModel();
            }
            try {
                HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                List<ModeloFiscal> dados = helper.getModelosFiscais(
                        de.getProduto(),
                        getUnidadeFatCliente(),
                        getNaturezaOperacao(),
                        StaticObjects.getLogedEmpresa());
                return new DefaultComboBoxModel(dados.toArray());
            } catch (ExceptionObjNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                depurarModeloFiscal(de);
            }
            return new DefaultComboBoxModel();
        }

        /**
         * Runs only if the user confirms. Passes the client's state, CNPJ, state-taxpayer
         * indicator, category and SUFRAMA flag, all taken from the billing unit, so the utility
         * searches with the same inputs. An ExceptionModeloFiscalNotFound is shown as an info
         * message, not as an error.
         */
        private void depurarModeloFiscal(PreFaturamentoNFItem de) {
            int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
            if (op == JOptionPane.OK_OPTION) {
                try {
                    DepurarModeloFiscalUtilities.procurarModelosFiscais(
                            getNaturezaOperacao(),
                            de.getProduto(),
                            getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(),
                            getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                            getContribuinteEstado(getUnidadeFatCliente()),
                            getUnidadeFatCliente().getCategoriaPessoa(),
                            getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                            StaticObjects.getLogedEmpresa());

                } catch (ExceptionModeloFiscalNotFound ex) {
                    DialogsHelper.showInfo(ex.getMessage());
                }
            }
        }

    }

    /**
     * Editor for column 5; the CBS/IBS parameter list is filtered by the row's fiscal model, so
     * the result depends on what was chosen in column 4.
     */
    private class ComboPreFatParamTribCbsIbsEditor extends DefaultCellEditor {

        public ComboPreFatParamTribCbsIbsEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            PreFaturamentoNFItem de = (PreFaturamentoNFItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            combo.setModel(getModelParamTrib(de));
            return combo;
        }

        @SuppressWarnings("unchecked")
        private DefaultComboBoxModel getModelParamTrib(PreFaturamentoNFItem de) {
            if (getNaturezaOperacao() == null || getUnidadeFatCliente() == null) {
                return new DefaultComboBoxModel();
            }
            try {
                // The query uses today's date and the document-model code of the operation nature.
                // It also passes a fixed non-presential "other" presence indicator, plus the row's
                // product and fiscal model.
                List<ParamTribCbsIbsClass> dados = ((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacoesNFe(
                        new Date(),
                        StaticObjects.getLogedEmpresa(),
                        getUnidadeFatCliente(),
                        de.getProduto(),
                        EnumConstModDocFiscal.get(getNaturezaOperacao().getModeloDocFiscal().getCodigo()),
                        de.getModeloFiscal(),
                        EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS
                );
                return new DefaultComboBoxModel(dados.toArray());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                depurarParametrizacao(de);
            }
            return new DefaultComboBoxModel();
        }

        private void depurarParametrizacao(PreFaturamentoNFItem de) {
            int op = DialogsHelper.showQuestion("Nenhuma parametrização encontrada de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
            if (op == JOptionPane.OK_OPTION) {
                // The finder selection is made after the fiscal-model check below, so the user
                // is told to select a fiscal model before picking a record.
                ModeloFiscal mod = de.getModeloFiscal();
                if (mod == null) {
                    DialogsHelper.showInfo("Selecione um Modelo Fiscal.");
                    return;
                }
                // Cancelling the finder yields null and ends the diagnostic without a message.
                ParamTribCbsIbsClass sel = (ParamTribCbsIbsClass) FinderFrame.findOne(DAOFactory.getInstance().getDaoParamTribCbsIbsImpl());
                if (sel == null) {
                    return;
                }
                // Projects the outbound CFOP from the company's state, the client's state and the
                // row's fiscal model, with the presence indicator set to not applicable; the
                // parameter diagnosis needs this CFOP as input.
                Cfop cfopProjetado = ((HelperCfop) Context.get(HelperCfop.class)).geCfopSaida(
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente.getPessoa().getEndereco().getCidade().getUf(),
                        mod,
                        EnumConstNFeIndicadorPresConsumidor.NAO_APLICA
                );
                // The diagnosis returns a text report, which is shown in a large info dialog.
                String res = new HelperParamTribCbsIbs().depurarParamNFe(sel, new Date(), StaticObjects.getLogedEmpresa(), unidadeFatCliente, de.getProduto(), EnumConstModDocFiscal.get(naturezaOperacao.getModeloDocFiscal().getCodigo()), cfopProjetado);
                DialogsHelper.showBigInfo(res);
            }
        }
    }

    /**
     * Builds a helper over the billing unit to obtain its state-taxpayer indicator, which the
     * fiscal-model diagnostic requires.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }
}
