package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Model de Conhecimento de transporte eletronico do manifesto de CteEletronico.
 *
 */
public class ManifestoCteCteColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ManifestoCteCteColumnModel() {

        // Model indexes 0 to 13 follow this order; the two combo columns set indexes 11 and 12
        // themselves.
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Série"));
        addColumn(criaColuna(2, 20, true, "Número"));
        addColumn(criaColuna(3, 20, true, "Data de Emissão"));
        addColumn(criaColuna(4, 80, true, "Cliente Tomador"));
        addColumn(criaColuna(5, 80, true, "Remetente"));
        addColumn(criaColuna(6, 80, true, "Destinatário"));
        addColumn(criaColuna(7, 30, true, "UF Origem"));
        addColumn(criaColuna(8, 80, true, "Cidade Origem"));
        addColumn(criaColuna(9, 30, true, "UF Destino"));
        addColumn(criaColuna(10, 80, true, "Cidade Destino"));
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(13, 10, true, "Status"));
    }

    /**
     * Combobox Unidade federativa de descarregamento.
     *
     * @return TableColumn
     */
    private TableColumn getComboUfDescarregamento() {

        // Fixed at index 11, between "Cidade Destino" (10) and "Cidade Descarregamento" (12).
        TableColumn tableColumn = new TableColumn(11);

        // If the UF lookup fails, the column is returned with no header and no combo editor.
        try {

            // Extrai todas as Unidades Federativas do banco de dados.
            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            // Seta o nome da coluna.
            tableColumn.setHeaderValue("UF Descarregamento");

            // Configura o objeto ComboBoxModel.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUfDescarregamento.toArray());

            // Seta o combo.
            ContatoComboBox combo = new ContatoComboBox();

            combo.setModel(comboModel);

            // Adiciona esse combo na celula.
            DefaultCellEditor editor = new DefaultCellEditor(combo);

            // Seta na celula
            tableColumn.setCellEditor(editor);

        } catch (ExceptionService ex){

            logger.error(ex.getClass()              ,ex);

            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }

        return tableColumn;
    }

    /**
     * Combo Cidade de Descarregamento
     *
     * @return
     */
    private TableColumn getComboCidadeDescarregamento() {

        // Celula que recebera os dados da cidade de descarregamento.
        TableColumn tableColumn = new TableColumn(12);

        // Comeca vazia; as cidades sao carregadas pelo editor conforme a UF da linha.
        List listCidadeDescarregamento = new ArrayList();

        // Seta o nome da coluna
        tableColumn.setHeaderValue("Cidade Descarregamento");

        // Configura o objeto ComboBoxModel.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());

        // Adiciona esse combo na celula.
        ContatoComboBox combo = new ContatoComboBox();

        combo.setModel(comboModel);

        CidadeDescarregamentoEditor editor = new CidadeDescarregamentoEditor(combo);

        // Seta o objeto na celula.
        tableColumn.setCellEditor(editor);

        return tableColumn;
    }

    // Classe que trata os dados na celula que são exibidos em outra celula ao clicar.
    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(final JComboBox comboBox) {
            super(comboBox);
        }

        // Metodo sobrescrito da classe DefaultCellEditor.
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                // Row objects must be ManifestoCteCte; a different type ends up in the catch and
                // the combo is returned unchanged.
                ManifestoCteCte vo = (ManifestoCteCte) ((ContatoTable) table).getObject(row);
                setCidadesDescarregamentoCombo(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * Cities are looked up from the row's unloading UF each time the cell is edited; with no UF
     * set, the combo is emptied.
     */
    private void setCidadesDescarregamentoCombo(JComboBox combo, ManifestoCteCte vo)
            throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            ServiceCidadeImpl service = (ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class);
            List<Cidade> cidades = service.getCidadeByUnidadeFederativa(vo.getUfDescarregamento());
            combo.setModel(new DefaultComboBoxModel(cidades.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

}
