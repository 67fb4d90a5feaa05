/*
 * Holds a name, type and value keyword; the loader passes one space for a missing value.
 */
package draviRo.DOE22.archivo;

public class JeKeywordTxtCalenerTipo2 extends JeKeywordTxtCalener {
    
    public JeKeywordTxtCalenerTipo2(JeCommandTxtCalener padre, String nombre, String tipo,String valor) {
        this.padre = padre;
        this.nombre = nombre;
        this.valor = valor;
        this.tipo = tipo;
    }

}
