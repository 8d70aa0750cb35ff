package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemCteManualManifestoCteEletronico;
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
 * Column model indices 0 to 10 must match the table model's column order; the city columns depend
 * on the UF column before them.
 */
public class ItemCteManualManifestoCteColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemCteManualManifestoCteColumnModel() {
        // Four-decimal field used only as the editor for the cargo weight column.
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        //Identificador
        addColumn(criaColuna(0, 3, true, "Identificador"));
        //Chave CTe
        addColumn(criaColuna(1, 80, true, "Chave CTe"));
        //Chave CTe Auxiliar
        addColumn(criaColuna(2, 80, true, "Chave CTe Auxiliar"));
        //Buscar as unidades federativas de origem
        addColumn(getComboUnidadeFederativaOrigem());
        //Buscar as cidades de origem
        addColumn(getComboCidadeOrigem());
        //Buscar as unidades federativas de destino
        addColumn(getComboUnidadeFederativaDestino());
        //Buscar as cidades de destino
        addColumn(getComboCidadeDestino());
        //Buscar as unidades federativas de descarregamento
        addColumn(getComboUfDescarregamento());
        //Buscar as cidades de descarregamento
        addColumn(getComboCidadeDescarregamento());
        //Valor Mercadoria
        addColumn(criaColuna(9, 20, true, "Valor Mercadoria"));
        //Peso Carga
        addColumn(criaColuna(10, 20, true, "Peso Carga", c));
    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos
     * UnidadeFederativa.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboUnidadeFederativaOrigem() {
        // If the lookup fails the column is still returned, with a header missing and the default
        // editor, so the table keeps its column count.
        TableColumn tr = new TableColumn(3);
        try {
            // Each UF column runs its own full query of all federative units.
            List listUnidadeFederativaOrigem = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            tr.setHeaderValue("UF Origem");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listUnidadeFederativaOrigem.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Origem!");
        }
        return tr;
    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos Cidade.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboCidadeOrigem() {
        // Starts with an empty list; the cities are filled in only when a cell is edited, based on
        // that row's origin UF.
        TableColumn tr = new TableColumn(4);
        List listCidadeOrigem = new ArrayList();
        tr.setHeaderValue("Cidade Origem");
        DefaultComboBoxModel d = new DefaultComboBoxModel(listCidadeOrigem.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        CidadeOrigemEditor t = new CidadeOrigemEditor(c);
        tr.setCellEditor(t);
        return tr;
    }

    /**
     * Reloads the city list from the row's origin UF every time editing starts, so changing the UF
     * changes the choices offered.
     */
    private class CidadeOrigemEditor extends DefaultCellEditor {

        public CidadeOrigemEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass call must come first so the combo already holds the current cell
            // value before its model is replaced.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                // Assumes the table is a ContatoTable whose row objects are
                // ItemCteManualManifestoCteEletronico; any failure is shown but the combo is still
                // returned.
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboOrigem(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }

    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos
     * UnidadeFederativa.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboUnidadeFederativaDestino() {
        TableColumn tr = new TableColumn(5);
        try {
            List listUnidadeFederativaDestino = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            tr.setHeaderValue("UF Destino");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listUnidadeFederativaDestino.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Destino!");
        }
        return tr;
    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos Cidade.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboCidadeDestino() {
        TableColumn tr = new TableColumn(6);
        List listCidadeDestino = new ArrayList();
        tr.setHeaderValue("Cidade Destino");
        DefaultComboBoxModel d = new DefaultComboBoxModel(listCidadeDestino.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        CidadeDestinoEditor t = new CidadeDestinoEditor(c);
        tr.setCellEditor(t);
        return tr;
    }

    private class CidadeDestinoEditor extends DefaultCellEditor {

        public CidadeDestinoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
                setCidadesComboDestino(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }

    }

    /**
     * Metodo que seta as cidades num comboBox, filtrando-as pela UF selecionada
     * em uma determinada linha da tabela.
     *
     * @param combo Combo que ira alterar o TableModel
     * @param vo Objeto attual da linha da tabela
     * @throws ExceptionService
     * @throws Exception
     */
    private void setCidadesComboOrigem(JComboBox combo, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        // Without an origin UF the combo is emptied, so no other row's cities are offered.
        if (vo.getUfOrigem() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfOrigem());
            // Cria a model para preenchar o comboBox da celula selecionada
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

    private void setCidadesComboDestino(JComboBox combo, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        if (vo.getUfDestino() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDestino());
            // Cria a model para preenchar o comboBox da celula selecionada
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

    /**
     * Metodo usado para pesquisar as cidades dentro de uma unidade federativa.
     *
     * @param uf Unidade Federativa a frequisitar.
     * @return Lista de cidades retornadas.
     */
    private List<Cidade> pesquisarCidadePelaUnidadeFederativa(UnidadeFederativa uf) throws Exception {
        // Queries the service on every edit start; no caching is done.
        List<Cidade> cidades = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getCidadeByUnidadeFederativa(uf);
        return cidades;
    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos
     * UnidadeFederativa.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboUfDescarregamento() {
        TableColumn tr = new TableColumn(7);
        try {
            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            tr.setHeaderValue("UF Descarregamento");
            DefaultComboBoxModel d = new DefaultComboBoxModel(listUfDescarregamento.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }
        return tr;
    }

    /**
     * Metodo que retorna o TableColumn com o comboBox para os objetos Cidade.
     *
     * @return Retorna o TableColumn desejado.
     */
    private TableColumn getComboCidadeDescarregamento() {
        // Same lazy pattern as the origin city column, keyed on the unloading UF of the row.
        TableColumn tr = new TableColumn(8);
        List listCidadeDescarregamento = new ArrayList();
        tr.setHeaderValue("Cidade Descarregamento");
        DefaultComboBoxModel d = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        CidadeDescarregamentoEditor t = new CidadeDescarregamentoEditor(c);
        tr.setCellEditor(t);
        return tr;
    }

    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) ((ContatoTable) table).getObject(row);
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
     * Without an unloading UF the list of choices is emptied.
     */
    private void setCidadesComboDescarregamento(JComboBox combo, ItemCteManualManifestoCteEletronico vo) throws ExceptionService, Exception {
        if (vo.getUfDescarregamento() != null) {
            List<Cidade> listCidade = pesquisarCidadePelaUnidadeFederativa(vo.getUfDescarregamento());
            // Cria a model para preenchar o comboBox da celula selecionada
            combo.setModel(new DefaultComboBoxModel(listCidade.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }

}
