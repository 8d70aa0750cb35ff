package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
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
 * Column model for manually entered NF-e items of a manifest: three text columns, three UF/city
 * combo pairs (origin, destination, unloading), then goods value and cargo weight. Model indexes 0
 * to 10 must match the order the row object exposes its fields.
 */
public class ItemNfeManualManifestoCteColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemNfeManualManifestoCteColumnModel() {

        // Weight editor is created with 4 as its argument, presumably the decimal places; only the
        // "Peso Carga" column uses it.
        ContatoDoubleTextField pesoCargaField = new ContatoDoubleTextField(4);

        // The first argument of criaColuna is the model index; the combo columns take 3 to 8 from
        // their own TableColumn constructors, so inserting a column means renumbering both here
        // and there.
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Chave NFe"));
        addColumn(criaColuna(2, 80, true, "Chave NFe Auxiliar"));
        addColumn(getComboUnidadeFederativaOrigem());
        addColumn(getComboCidadeOrigem());
        addColumn(getComboUnidadeFederativaDestino());
        addColumn(getComboCidadeDestino());
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(9,20,true,"Valor Mercadoria"));
        addColumn(criaColuna(10,20,true,"Peso Carga", pesoCargaField));
    }


    /**
     * Combo de Unidade Federativas de Origem
     *
     * @return
     */
    private TableColumn getComboUnidadeFederativaOrigem(){

        // Model index 3 is fixed here, not passed in; it has to stay in step with the
        // constructor's column order.
        TableColumn tableColumn = new TableColumn(3);

        // If the UF lookup fails, the column is still returned with no header text and no combo
        // editor, so the table keeps all its columns but this one falls back to the default
        // editor.
        try {
            // All UFs are loaded once when the column model is built; UFs added later only appear
            // in a new instance of this model.
            List listUnidadeFederativaOrigem = (List)Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            // Seta o nome da coluna.
            tableColumn.setHeaderValue("UF Origem");

            // Configura o objeto de ComboBoxModel.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUnidadeFederativaOrigem.toArray());

            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);

            // Para que possa editar a celula, colocamos dentro do DefaultCellEditor
            DefaultCellEditor editor = new DefaultCellEditor(combo);

            // Adiciona o editor para ser usado na celula.
            tableColumn.setCellEditor(editor);
        } catch (ExceptionService ex){
            // Only ExceptionService is caught; any other exception from the lookup aborts the
            // constructor.
            logger.error(ex.getClass()            ,ex);

            // Mostra a mensagem de erro para o usuário.
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Origem!");;
        }

        return tableColumn;
    }

    /**
     * Combo de Cidades de Origem
     *
     * @return
     */
    private TableColumn getComboCidadeOrigem(){

        // Juntaremos dados na celula de Cidades.
        TableColumn tableColumn = new TableColumn(4);

        // Comeca vazia; as cidades sao carregadas pelo editor conforme a UF da linha.
        List listCidadeOrigem = new ArrayList();

        // Seta o nome da coluna.
        tableColumn.setHeaderValue("Cidade Origem");

        // Configura o objeto ComboBoxModel.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeOrigem.toArray());

        // Starts empty on purpose: the city list depends on each row's UF and is filled each time
        // editing begins.
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);

        CidadeOrigemEditor editor = new CidadeOrigemEditor(combo);

        tableColumn.setCellEditor(editor);

        return tableColumn;
    }

    // Classe que trata os dados na celula que são exibidos em outra celula ao clicar.
    private class CidadeOrigemEditor extends DefaultCellEditor {

        /**
         * Holds one shared combo for every row; its model is replaced on each edit, so it shows
         * only the cities of the row being edited.
         */
        public CidadeOrigemEditor(final JComboBox comboBox) {
            super(comboBox);
        }

        // Metodo sobrescrito da classe DefaultCellEditor.
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The superclass sets the cell's current value first; swapping the model afterwards in
            // setCidadesComboOrigem means that value is selected only if the new list holds an
            // equal object.
            JComboBox combo = (JComboBox)super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                // Assumes the table is a ContatoTable whose row objects are
                // ItemNfeManualManifestoCteEletronico; any other table or row type ends up in the
                // catch below.
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico)((ContatoTable)table).getObject(row);
                // Cities follow the UF already stored in the row, so the UF column must be
                // committed before the city cell is edited.
                setCidadesComboOrigem(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex){
                // Errors are reported and the combo is still returned, so editing goes on with
                // whatever list the combo last held.
                logger.error(ex.getClass()          ,ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * Combo de Unidade Federativa de Destino.
     *
     * @return
     */
    private TableColumn getComboUnidadeFederativaDestino(){

        // Same pattern as the origin UF column, at model index 5.
        TableColumn tableColumn = new TableColumn(5);

        try {

            // Extraí todas as Unidades Federativas do banco de dados.
            List listUnidadeFederativaDestino = (List)Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());

            // Seta o nome da coluna.
            tableColumn.setHeaderValue("UF Destino");

            // Configura o objeto de ComboBoxModel.
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUnidadeFederativaDestino.toArray());

            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);

            // Para que possa editar a celula, colocamos dentro do DefaultCellEditor
            DefaultCellEditor editor = new DefaultCellEditor(combo);

            // Adiciona o editor para a celula.
            tableColumn.setCellEditor(editor);

        } catch (ExceptionService ex){
            logger.error(ex.getClass()              ,ex);

            // Mostra uma mensagem de erro para o usuário.
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Destino!");
        }

        return tableColumn;
    }

    /**
     * Combo de Cidade de Destino.
     *
     * @return
     */
    private TableColumn getComboCidadeDestino(){

        // Model index 6, filled per row by CidadeDestinoEditor from the row's destination UF.
        TableColumn tableColumn = new TableColumn(6);

        // Comeca vazia; as cidades sao carregadas pelo editor conforme a UF da linha.
        List listCidadeDestino = new ArrayList();

        tableColumn.setHeaderValue("Cidade Destino");

        // Configura o objeto de ComboBoxModel.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDestino.toArray());

        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);

        // Seta para mostrar os dados no combo.
        CidadeDestinoEditor editor = new CidadeDestinoEditor(combo);

        //Adiciona na celula.
        tableColumn.setCellEditor(editor);
        return tableColumn;
    }

    private class CidadeDestinoEditor extends DefaultCellEditor {
        public CidadeDestinoEditor(final JComboBox comboBox) {
            super(comboBox);
        }

        // Metodo sobrescrito da classe DefaultCellEditor.
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            JComboBox combo = (JComboBox)super.getTableCellEditorComponent(table, value, isSelected, row, column);

            try {
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico)((ContatoTable)table).getObject(row);

                setCidadesComboDestino(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex){
                logger.error(ex.getClass()              ,ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * With no origin UF the combo is emptied, so it shows no cities loaded for a row edited
     * earlier.
     */
    private void setCidadesComboOrigem(JComboBox combo, ItemNfeManualManifestoCteEletronico vo)
            throws ExceptionService, Exception {
        if(vo.getUfOrigem() != null){
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfOrigem());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

    /**
     * Same rule as for origin: a null destination UF empties the list.
     */
    private void setCidadesComboDestino(JComboBox combo, ItemNfeManualManifestoCteEletronico vo)
            throws ExceptionService, Exception {
        if(vo.getUfDestino() != null){
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDestino());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

    /**
     * Each call reaches the service again, so cities are fetched from scratch every time a city
     * cell is opened, with no caching.
     */
    private List<Cidade> pesquisarCidadePelaUnidadeFederativa(UnidadeFederativa uf) throws Exception {
        ServiceCidadeImpl service = (ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class);
        List<Cidade> cidades = service.getCidadeByUnidadeFederativa(uf);
        return cidades;
    }

    /**
     * Combo Unidade Federativa Descarregamento
     *
     * @return TableColumn
     */
    private TableColumn getComboUfDescarregamento() {

        // Model index 7; the same UF list as origin and destination, loaded in a separate query.
        TableColumn tableColumn = new TableColumn(7);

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
                ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDescarregamento(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * A null unloading UF empties the combo list.
     */
    private void setCidadesComboDescarregamento(JComboBox combo, ItemNfeManualManifestoCteEletronico vo)
            throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDescarregamento());
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }
}
