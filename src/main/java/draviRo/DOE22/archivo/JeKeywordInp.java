package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

import java.util.ArrayList;

public class JeKeywordInp {

    /** Comando Inp al que pertenece la keyword
     */
    JeCommandInp padre;
    
    /** Nombre de la Keyword
     */
    String nombre;
    
    /** Si la keyword lleva un igual para separar lo nombres (TRUE) o lleva espacios (FALSE).
     */
    boolean separadorIgual = true;
    
    /** Valor de la Keyword
     */
    String valor;

    /**
     * 
     * @param pad Comando al que pertenece
     * @param nom Nombre de la keyword
     * @param separadorIgu Si la keyword lleva un igual para separar lo nombres (TRUE) o lleva espacios (FALSE).
     * @param val Valor de la keyword
     */
    public JeKeywordInp(JeCommandInp pad, String nom, boolean separadorIgu, String val) {
        this.padre = pad;
        this.nombre = nom;
        this.separadorIgual = separadorIgu;
        this.valor = val;
    }
    
    /**
     * 
     * @param pad Comando al que pertenece
     * @param nom Nombre de la keyword
     * @param separadorIgu Si la keyword lleva un igual para separar lo nombres (TRUE) o lleva espacios (FALSE).
     */
    public JeKeywordInp(JeCommandInp pad, String nom, boolean separadorIgu) {
        // Value defaults to a single space until setValor is called.
        this(pad,nom,separadorIgu," ");
    }

    /** Establece el valor de una keyword
     */
    public void setValor(String val) {
        this.valor = val;
    }

    /** Obtiene el nombre de una Keyword
     */
    public String getNombre() {
        return nombre;
    }

    /** Obtiene el valor de una keyword
     */
    public String getValor() {
        return valor;
    }

    /** Escribe la keyword en el archivo Inp indicado
     */
    public void escribir(JeArchivoTxt archivo) {
        ArrayList<String> lineas = new ArrayList<String>();
        String array[];
        // Se divide el valor por los saltos de línea y cada parte en trozos de hasta 50 caracteres cortados tras una coma
        array = this.valor.split("\n");
        for (int i=0;i<array.length;i++) {
            int nlineas, iFin,iIni = 0;
            
            
            // A 120-character part gives 3 pieces: cuts at the last comma at or before 50 and 100,
            // then the rest.
            nlineas = array[i].length() / 50 + 1;
            for (int j=0;j<nlineas-1;j++) {
                iFin = array[i].lastIndexOf(',', 50 * (j + 1));
                // With no new comma before the limit no cut is made and the text stays on the
                // following piece; a comma at index 0 is also ignored.
                if (iFin > 0 && iFin >= iIni) {
                    // The comma stays at the end of the upper line.
                    lineas.add(array[i].substring(iIni, iFin + 1));
                    iIni = iFin + 1;
                }
            }
            lineas.add(array[i].substring(iIni, array[i].length()));
        }
        if (this.separadorIgual) {
            // Only the first piece carries the indent and name; continuation lines are written as
            // they are.
            archivo.addLinea("  " + nombre + " = " + lineas.get(0));
        } else {
            archivo.addLinea("  " + nombre + "   " + lineas.get(0));
        }
        for(int i=1;i<lineas.size();i++) {
            archivo.addLinea(lineas.get(i));
        }
    }
}
