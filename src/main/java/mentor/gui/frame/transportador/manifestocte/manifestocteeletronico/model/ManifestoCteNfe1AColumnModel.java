package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteNfe1A;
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
 * Column model for the NF-e entries of a manifest; only the unloading UF and city (model indexes 7
 * and 8) can be chosen from combos.
 */
public class ManifestoCteNfe1AColumnModel extends StandardColumnModel{

    private TLogger logger = TLogger.get(this.getClass());

    public ManifestoCteNfe1AColumnModel(){

        // Model indexes 0 to 9 follow this order; the combo columns set indexes 7 and 8
        // themselves.
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Data de Emissão"));
        addColumn(criaColuna(3, 80, true, "Cliente"));
        addColumn(criaColuna(4, 80, true, "Modelo Doc. Fiscal"));
        addColumn(criaColuna(5, 80, true, "UF Origem"));
        addColumn(criaColuna(6, 80, true, "UF Destino"));
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(9, 10, true, "Status"));
    }

    /**
     * Combobox Unidade federativa de descarregamento.
     *
     * @return TableColumn
     */
    private TableColumn getComboUfDescarregamento() {

        // Fixed at index 7, right after "UF Destino" (6).
        TableColumn tableColumn = new TableColumn(7);

        // On an ExceptionService the column is still added, but with no header and no combo
        // editor.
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
        TableColumn tableColumn = new TableColumn(8);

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
                // Row objects must be ManifestoCteNfe1A; anything else ends up in the catch below.
                ManifestoCteNfe1A vo = (ManifestoCteNfe1A) ((ContatoTable) table).getObject(row);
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
     * A null unloading UF empties the combo, so no city of the last row edited is offered.
     */
    private void setCidadesDescarregamentoCombo(JComboBox combo, ManifestoCteNfe1A vo)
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
